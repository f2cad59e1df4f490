package com.quanolio.app.contract.mine

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BuyedBean

/**
 *描述： 购买
 */


interface BuyContentContract {


    /**
     * The purchased content screen receives a BuyedBean through getDataResult.
     */
    interface BuyContentView : IBaseView {
        fun getDataResult(bean: BuyedBean)
    }

    interface Presenter : IBasePresenter<BuyContentView> {
        fun testDb()
        fun testPreference()
        fun testGetPresenter()
        fun requestNetwork()
    }

    interface Model {}

}
