/*
 * Runs the discover screen's short-video request for the current page and forwards the result or
 * error to the view; the remaining methods delegate to mDataManager or only log.
 */
package com.quanolio.app.presenter

import android.util.Log
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.DiscoverContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork

class DiscoverPresenter : BasePresenter<DiscoverContract.DiscoverView>(), DiscoverContract.Presenter {

    /**
     * Starts at 1 and is read by requestNetwork, but nothing here changes it, so callers must set
     * it to fetch other pages.
     */
    var page = 1

    override fun testDb() {
        mDataManager.testDb()
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }

    override fun requestNetwork() {
        NetWork.service.getShortVideos(page = page)
            .ioMain()
            .subscribe({
                mView.getDataResult(it)
            }, {
                mView.showToast(it.message)
            })
    }

    override fun testGetPresenter() {
        Log.d("mPrint", "我是P层的引用")
    }
}
