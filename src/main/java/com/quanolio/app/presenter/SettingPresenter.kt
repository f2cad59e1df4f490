/*
 * Settings presenter that sends view requests over the network and passes each response to the
 * attached view. getToken loads the stored "token" preference into a field, and requestNetwork
 * checks only that field, so getToken must run first or no user fetch happens. Logout failures
 * become a LogoutBean for the view, but failed user, avatar and version requests never reach the
 * view.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.bean.LogoutBean
import com.quanolio.app.contract.SettingContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SettingPresenter : BasePresenter<SettingContract.SettingView>(), SettingContract.Presenter {
    /**
     * Only getToken sets this, so a token saved later stays unseen until getToken is called again.
     */
    private var token: String? = null

    override fun getToken(): String? {
        token = SpUtil.getInstance().getString("token")
        return token
    }

    override fun logout() {
        // A failed request reaches the view as a failed logout (a code other than 1009).
        NetWork.service.logout()
                .ioMain()
                .subscribe({
                    mView.getLogoutResult(it)
                }, {
                    mView.getLogoutResult(LogoutBean(0, it.message.toString(), 0))
                })
    }

    override fun requestNetwork() {
        if (!token.isNullOrEmpty()) {
            NetWork.service.getUser()
                    .ioMain()
                    .subscribe({
                        mView.getData(it)
                    }, {

                    })
        }
    }

    override fun addImage(path: String) {

        // Multipart upload of the avatar image
        val file = File(path)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "avatar")
                .addFormDataPart("image", file.name, RequestBody.create(MediaType.parse("image/*"), file))
                .build()
        NetWork.service.addImage(body)
                .ioMain()
                .subscribe({
                    mView.getImageResult(it)
                }, {

                })
    }

    override fun getVersion() {
        NetWork.service.getVersion("android")
                .ioMain()
                .subscribe({
                    mView.getVersionResult(it)
                }, {

                })
    }
}
