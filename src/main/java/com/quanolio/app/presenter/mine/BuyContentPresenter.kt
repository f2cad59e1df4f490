/*
 * Presenter that loads orders one page at a time, but only when a saved token exists, and reports
 * each page to mView. The test calls are passed straight to mDataManager.
 */
package com.quanolio.app.presenter.mine

import android.annotation.SuppressLint
import android.util.Log
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.mine.BuyContentContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork

class BuyContentPresenter : BasePresenter<BuyContentContract.BuyContentView>(),
    BuyContentContract.Presenter {
    var page = 1
    /**
     * Set to false when a request starts and back to true only on success, so an error leaves it
     * false.
     */
    var isFinishLoad = true

    override fun testGetPresenter() {
        Log.d("mPrint", "我是P层的引用")
    }

    override fun testDb() {
        mDataManager.testDb()
    }

    @SuppressLint("CheckResult")
    override fun requestNetwork() {
        // A missing or empty token skips the request and only logs, so isFinishLoad keeps its
        // previous value.
        if (SpUtil.getInstance().getString("token").isNullOrEmpty()) {
            LogUtil.e("未登录");
        } else {
            isFinishLoad = false
            NetWork.service
                .getOrders(page)
                .ioMain()
                .subscribe({
                    isFinishLoad = true
                    mView.getDataResult(it)
                }, {
                     LogUtil.e("getOrders: ${it.message}")
                })
        }
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }
}
