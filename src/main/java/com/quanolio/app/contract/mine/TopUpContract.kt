/*
 * Pairs a TopUpView, which receives a BalanceBean and a ChargeUnitsBean, with a presenter typed to
 * it. That presenter declares only getChargeUnits.
 */
package com.quanolio.app.contract.mine

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BalanceBean
import com.quanolio.app.bean.ChargeUnitsBean


interface TopUpContract {


    interface TopUpView : IBaseView {
        fun showToast(content: String)
        fun getBalanceResult(bean: BalanceBean)
        fun getChargeUnitsResult(bean: ChargeUnitsBean)
    }

    interface Presenter : IBasePresenter<TopUpView> {
        fun getChargeUnits()
    }

}
