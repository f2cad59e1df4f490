package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.SearchContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

/**
 * Searches programs for the current page and filter.
 */
class SearchPresenter : BasePresenter<SearchContract.SearchView>(), SearchContract.Presenter {
    var page = 1;
    /**
     * A null filter asks for the same unfiltered list as MainPresenter.
     */
    var filter:String? = null;
    override fun testDb() {
        mDataManager.testDb()
    }

    override fun testGetPresenter() {

    }

    /**
     * This subscribe has no error handler, so a failed search never reaches the view.
     */
    override fun requestNetwork() {
        ioMain(
            NetWork.service!!.getPrograms("category,studio,actorables,types,videos",
                page,
                filter))
            .subscribe(Consumer {
                mView.getSearchResult(it)
            })
    }
    override fun testPreference() {
        mDataManager.testPreference()
    }
}
