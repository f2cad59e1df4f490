/*
 * Pairs an IssuerView, which shows toasts and takes a StudioDetailData, with a presenter typed to
 * it. That presenter loads by integer studio id. Model declares no members.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.StudioDetailData

/**
 *描述： 发行商详情
 */


interface IssuerContract {

    interface IssuerView : IBaseView {
        fun showToast(content: String)
        fun getData(bean: StudioDetailData)
    }

    interface Presenter : IBasePresenter<IssuerView> {
        fun testDb()
        fun testPreference()
        fun requestNetwork(studioId: Int)
        fun getToken()
    }

    interface Model {}

}
