package com.quanolio.app.presenter

import android.util.Log
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.MineContract

/**
 * The record tab's pages load their own data, so this presenter requests nothing.
 */
class MinePresenter : BasePresenter<MineContract.MineView>(), MineContract.Presenter {
    override fun testGetPresenter() {
        // Only writes a log line under the tag mPrint.
        Log.d("mPrint", "我是P层的引用")
    }

    override fun testDb() {
        mDataManager.testDb()
    }

    override fun requestNetwork() {
        // No request is made. The view's testGetData is called instead.
        mView.testGetData()
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }
}
