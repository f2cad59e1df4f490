/*
 * Shows top-up records in a vertical list. onCreate sets the title and empty-state text, wires the
 * back button, attaches the adapter and requests the order list once. On success it fills the
 * adapter and switches the empty-state layout; on failure it only shows a short toast.
 */
package com.quanolio.app.ui.activity.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanolio.app.R
import com.quanolio.app.ui.adapter.TopUpRecordAdapter
import com.quanolio.app.utils.ToastUtil
import com.welvanex.jupai.net.NetWork
import com.quanolio.app.ioMain
import kotlinx.android.synthetic.main.activity_top_up_record.*

class TopUpRecordActivity : AppCompatActivity() {

    // Created on first access, which is the adapter assignment in onCreate; the fetched list is
    // later set on this same instance.
    private val mTopUpRecordAdapter: TopUpRecordAdapter by lazy {
        TopUpRecordAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up_record)
        bar_title.text = "充值记录"
        tv_none.text = "暂无充值记录"
        back_btn.setOnClickListener {
            onBackPressed()
        }
        rv_top_up_record.adapter = mTopUpRecordAdapter
        rv_top_up_record.layoutManager = LinearLayoutManager(this)
        // The request starts only after the adapter and layout manager are attached, so the
        // success callback can refresh the list directly.
        NetWork.service.getOrdersList().ioMain()
            .subscribe({ records ->
                mTopUpRecordAdapter.itemList = records.data
                mTopUpRecordAdapter.notifyDataSetChanged()
                // A null or empty list shows the empty layout, and the adapter above still
                // receives that null list.
                if (records.data == null || records.data!!.isEmpty()) {
                    none_layout.visibility = View.VISIBLE
                } else {
                    none_layout.visibility = View.GONE
                }
            }, {
                ToastUtil.showShort(this@TopUpRecordActivity, it.message.toString())
            })
    }
}
