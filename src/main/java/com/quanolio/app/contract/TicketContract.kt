/*
 * Links the tickets screen to its presenter: getTickets answers through getTicketsResult, and
 * showToast takes nullable text.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.TicketsBean

/**
 * tickets的契约类
 * */
interface TicketContract {

    interface Presenter : IBasePresenter<TicketView> {
        fun getTickets()
    }

    interface TicketView : IBaseView {
        fun getTicketsResult(bean: TicketsBean)
        fun showToast(content:String?)
    }
}
