/*
 * Loads the top-up screen's data. getChargeUnits sends two independent requests, one for charge
 * units and one for the user's balance, and each reports its own result or shows its error as a
 * toast.
 */
package com.quanolio.app.presenter.mine

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.mine.TopUpContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class TopUpPresenter : BasePresenter<TopUpContract.TopUpView>(), TopUpContract.Presenter {

    override fun getChargeUnits() {
        ioMain(NetWork.service.getChargeUnits()).subscribe(Consumer {
            mView.getChargeUnitsResult(it)
        }, Consumer {
            mView.showToast(it.message.toString())
        })

        // This request is subscribed independently of the first, so the two results can reach the
        // view in either order.
        ioMain(NetWork.service.getBalance("user", null)).subscribe(Consumer {
            mView.getBalanceResult(it)
        }, Consumer {
            mView.showToast(it.message.toString())
        })
    }


}
