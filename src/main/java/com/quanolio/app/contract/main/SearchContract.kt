/*
 * Pairs a SearchView, which receives a ProgramBean result, with a presenter typed to it. All four
 * presenter methods take no arguments, so no query text passes through this contract.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.ProgramBean

/**
 *描述： 搜索
 */


interface SearchContract {


    interface SearchView : IBaseView {
        fun getSearchResult(result: ProgramBean)
    }

    interface Presenter : IBasePresenter<SearchView> {
        fun testDb()
        fun testPreference()
        fun testGetPresenter()
        fun requestNetwork()
    }

    interface Model {}

}
