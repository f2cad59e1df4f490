/*
 * Fetches tickets for the view and shows any failure message as a toast.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.TicketContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork

class TicketPresenter : BasePresenter<TicketContract.TicketView>(), TicketContract.Presenter {


    override fun getTickets() {
        NetWork.service.getTickets()
                .ioMain()
                .subscribe({
                    mView.getTicketsResult(it)
                }, {
                    // Throwable.message is nullable, so showToast may receive null here.
                    mView.showToast(it.message)
                })
    }


}
