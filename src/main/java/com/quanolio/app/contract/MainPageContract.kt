package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.VersionBean

/**
 * The main page with the bottom tabs: version check, profile refresh and player credentials.
 */
interface MainPageContract {
    interface Presenter : IBasePresenter<MainPageView> {
        fun getVersion()
        fun getToken()
        fun requestNetwork()
        fun getStsInfo()
    }

    /**
     * Only the STS info and the version have result callbacks. getToken and requestNetwork send no
     * result back to this view.
     */
    interface MainPageView : IBaseView {
        fun getStsInfoResult(bean: StsInfoBean)
        fun getVersionResult(bean: VersionBean)
        fun showToast(content: String?)
    }
}
