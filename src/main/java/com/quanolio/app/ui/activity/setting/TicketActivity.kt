/*
 * Shows the user's tickets in a pull-to-refresh list. initView wires the title bar, the rule
 * dialog and the list, then asks TicketPresenter for tickets. The presenter answers through
 * getTicketsResult, which replaces the adapter's whole list. initView uses mPresenter, so
 * initPresenter must have set it first.
 */
package com.quanolio.app.ui.activity.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.TicketsBean
import com.quanolio.app.contract.TicketContract
import com.quanolio.app.presenter.TicketPresenter
import com.quanolio.app.ui.adapter.TicketAdaper
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.dialog.TicketRuleDialog
import kotlinx.android.synthetic.main.activity_ticket.*

class TicketActivity : BaseActivity<TicketPresenter>(),TicketContract.TicketView{
    // Built on first access, which happens when initView attaches it to rv_ticket.
    private val mTicketAdaper:TicketAdaper by lazy {
        TicketAdaper()
    }
    override fun initPresenter() {
        mPresenter = TicketPresenter()
    }

    override fun initView() {
        bar_title.text="观影券"
        back_btn.setOnClickListener {
            onBackPressed()
        }
        share_btn.visibility= View.VISIBLE
        Glide.with(this).load(R.drawable.rule).into(iv_share)
        share_btn.setOnClickListener {
            TicketRuleDialog(this,R.style.recharge_pay_dialog).show()
        }
        tv_ticket_rule.setOnClickListener {
            TicketRuleDialog(this,R.style.recharge_pay_dialog).show()
        }
        mPresenter.getTickets()
        rv_ticket.adapter=mTicketAdaper
        rv_ticket.layoutManager=LinearLayoutManager(this)
        refresh_layout.setOnRefreshListener {
            // The refresh indicator is closed on a fixed 300 ms timer, not when the presenter's
            // answer arrives.
            it.finishRefresh(300)
            mPresenter.getTickets()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket
    }

    override fun showToast(content: String?) {
        // A null message is shown as the text "null", because toString is called on the nullable
        // value.
        ToastUtil.showShort(this,content.toString())
    }

    override fun getTicketsResult(bean: TicketsBean) {
        // The bean becomes the adapter's entire data set, and notifyDataSetChanged then redraws
        // every row.
        mTicketAdaper.itemList = bean
        mTicketAdaper.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Fires the refresh listener, so tickets reload each time the screen returns to the
        // foreground.
        refresh_layout.autoRefresh()
    }
}
