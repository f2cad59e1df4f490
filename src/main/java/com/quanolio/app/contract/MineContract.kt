/*
 * Pairs a presenter, bound to a MineView through IBasePresenter, with a view whose only callback,
 * testGetData, takes no arguments and returns nothing.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView

/**
 * Record tab (bought content, downloads, watch records).
 */
interface MineContract {
    interface Presenter : IBasePresenter<MineView> {
        fun testGetPresenter()
        fun testDb()
        fun requestNetwork()
        fun testPreference()
    }

    interface MineView : IBaseView {
        fun testGetData()
    }
}
