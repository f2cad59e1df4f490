/*
 * Pairs a presenter, bound to a DiscoverView through IBasePresenter, with the view callbacks that
 * receive a DiscoverBean result or a toast text that may be null.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.DiscoverBean

/**
 * Discover tab: pages of short videos.
 */
interface DiscoverContract {
    interface Presenter : IBasePresenter<DiscoverView> {
        fun testDb()
        fun testPreference()
        fun requestNetwork()
        fun testGetPresenter()
    }

    interface DiscoverView : IBaseView {
        fun getDataResult(discoverBean: DiscoverBean)
        fun showToast(content: String?)
    }
}
