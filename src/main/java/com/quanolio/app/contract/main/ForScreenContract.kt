/*
 * Pairs a view with a presenter that is typed to it through IBasePresenter. The presenter takes
 * either a video id or a chosen DeviceInfo, and the view receives toasts, device clicks and a
 * VideoUrlBean.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.VideoUrlBean
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 *描述： 投屏
 */


interface ForScreenContract {

    interface ForScreenView : IBaseView {
        fun showToast(content: String)
        fun onItemClick(deviceInfo: DeviceInfo)
        fun getVideoUrlResult(bean: VideoUrlBean)
    }

    interface Presenter : IBasePresenter<ForScreenView> {
        fun getVideoUrl(videoId: String)
        fun onItemClick(deviceInfo: DeviceInfo)
    }


}
