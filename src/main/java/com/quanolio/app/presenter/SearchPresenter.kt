/*
 * Runs a program search that uses the same include list as the home feed and passes the current
 * page and filter fields, then hands the results to the view.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.SearchContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class SearchPresenter : BasePresenter<SearchContract.SearchView>(), SearchContract.Presenter {
    var page = 1;
    /**
     * Null until set. requestNetwork sends it as it is, so a null filter makes the same call the
     * home feed makes.
     */
    var filter:String? = null;
    override fun testDb() {
        mDataManager.testDb()
    }

    override fun testGetPresenter() {

    }

    /**
     * A failed search is only logged and never reaches the view.
     */
    override fun requestNetwork() {
        ioMain(
            NetWork.service.getPrograms("category,studio,actorables,types,videos",
                page,
                filter))
            .subscribe(Consumer {
                mView.getSearchResult(it)
            }, Consumer {
                LogUtil.e(it.message.toString())
            })
    }
    override fun testPreference() {
        mDataManager.testPreference()
    }
}
