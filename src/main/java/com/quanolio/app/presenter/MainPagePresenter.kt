/*
 * Serves the home page: it checks the app version for Android, fetches STS info, and refreshes the
 * user's profile in shared preferences when a saved token exists. getToken must run before
 * requestNetwork, because requestNetwork decides whether the user is logged in from the token
 * field that getToken fills.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.VersionBean
import com.quanolio.app.contract.MainPageContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import okhttp3.MultipartBody

/**
 * 主页Presenter
 */
class MainPagePresenter : BasePresenter<MainPageContract.MainPageView>(), MainPageContract.Presenter {
    //token
    private var token: String? = null

    /**
     * A failed version check is dropped silently; the view hears only of success.
     */
    override fun getVersion() {
        ioMain(NetWork.service.getVersion("android"))
            .subscribe(Consumer { versionBean: VersionBean -> mView.getVersionResult(versionBean) },
                Consumer {})
    }

    override fun getToken() {
        token = SpUtil.getInstance().getString("token")
    }

    override fun requestNetwork() {
        // Null covers both getToken not yet being called and no stored token. An empty string is
        // treated the same way, as logged out.
        if (token == null || token!!.isEmpty()) {
            LogUtil.i("当前状态，未登录")
        } else {
            LogUtil.i("mainpage getUser")
            // Stores the same profile fields as the login flow, so preferences hold the latest
            // server values each time this runs.
            ioMain(NetWork.service.getUser())
                .subscribe(Consumer {
                    val spUtil = SpUtil.getInstance();
                    spUtil.editInt("userId",it.id);
                    spUtil.editString("mobile",it.mobile);
                    spUtil.editBoolean("allow_gms_display",it.allow_gms_display);
                    spUtil.editBoolean("allow_gms_download",it.allow_gms_download);
                    spUtil.editString("clarity",it.clarity);
                }, Consumer {
                    LogUtil.e(it.message.toString())
                    mView.showToast(it.message)
                })

        }
    }

    override fun getStsInfo() {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", "retry")
            .build()

        ioMain(NetWork.service.getStsInfo(multipart))
            .subscribe(Consumer { stsInfoBean: StsInfoBean ->
                mView.getStsInfoResult(stsInfoBean)
            }, Consumer { it ->
                mView.showToast(it.message)
            })
    }
}
