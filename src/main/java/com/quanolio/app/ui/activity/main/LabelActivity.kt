/*
 * Shows a paged list of studios whose current page number lives in the presenter. Each response is
 * appended to the adapter in getData. Pull-to-refresh clears the list and resets the page to 1,
 * while load-more increases the page before requesting again.
 */
package com.quanolio.app.ui.activity.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.StudiosBean
import com.quanolio.app.contract.main.LabelContract
import com.quanolio.app.presenter.LabelPresenter
import com.quanolio.app.ui.adapter.LabelAdapter
import com.quanolio.app.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_label.*

class LabelActivity : BaseActivity<LabelPresenter>(), LabelContract.LabelView {

    private val mLabelAdapter: LabelAdapter by lazy { LabelAdapter() }

    override fun initPresenter() {
        mPresenter = LabelPresenter()
    }

    override fun initView() {
        mPresenter.testGetPresenter()
        mPresenter.testDb()
        mPresenter.requestNetwork()
        mPresenter.testPreference()

        bar_title.text = "厂牌模块"
        back_btn.setOnClickListener { onBackPressed() }

        rv_label.adapter = mLabelAdapter
        rv_label.layoutManager = LinearLayoutManager(this)

        // The list is cleared before the request goes out, so first-page results land in an empty
        // list. finishRefresh(500) ends the spinner after a fixed delay instead of waiting for the
        // response.
        refresh_layout.setOnRefreshListener { refreshLayout->
            refresh_layout.finishRefresh(500)
            mLabelAdapter.itemList.clear()
            mPresenter.page = 1
            mPresenter.requestNetwork()
        }
        refresh_layout.setOnLoadMoreListener { refreshLayout ->
            refresh_layout.finishLoadMore(500)
            mPresenter.page += 1
            mPresenter.requestNetwork()
        }
    }

    // Appends instead of replacing, so loading page 1 and then page 2 leaves both pages' items in
    // that order.
    override fun getData(bean: StudiosBean) {
        mLabelAdapter.itemList.addAll(bean.data)
        mLabelAdapter.notifyDataSetChanged()
    }

    override fun showToast(content: String) = ToastUtil.showShort(this, content)

    override fun getLayoutId(): Int = R.layout.activity_label
}
