/*
 * Fetches one page of studios, passing "programs" and the page field to the service, and gives the
 * view either the result or the error message.
 */
package com.quanolio.app.presenter

import android.util.Log
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.LabelContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class LabelPresenter : BasePresenter<LabelContract.LabelView>(), LabelContract.Presenter {
    /**
     * Starts at 1. requestNetwork reads it on each call but never changes it, so the page
     * requested moves only if another object sets this field.
     */
    var page = 1;
    override fun testDb() {
        mDataManager.testDb()
    }

    override fun requestNetwork() {
        SpUtil.getInstance().getString("token")
        ioMain(NetWork.service.getStudios("programs", page))
            .subscribe(Consumer { it -> mView.getData(it) },
                Consumer { it ->
                    mView.showToast(it.message.toString())
                }
            )
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }

    override fun testGetPresenter() {
        Log.d("mPrint", "我是P层的引用");
    }

}
