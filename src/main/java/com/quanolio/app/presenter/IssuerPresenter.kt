/*
 * Loads one studio's detail with "videos,types" as the second request argument and gives the view
 * either the result or the error message. The other methods delegate to the data manager.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.main.IssuerContract
import com.quanolio.app.ioMain
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class IssuerPresenter : BasePresenter<IssuerContract.IssuerView>(), IssuerContract.Presenter {
    override fun testDb() {
        mDataManager.testDb()
    }

    override fun requestNetwork(studioId: Int) {
        ioMain(NetWork.service.getStudioDetail(studioId, "videos,types"))
            .subscribe(Consumer { it -> mView.getData(it) },
                Consumer { it -> mView.showToast(it.message.toString()) }
                )
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }

    override fun getToken() {
    }
}
