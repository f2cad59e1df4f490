/*
 * Pairs a MyDownloadView with a presenter typed to it. The presenter holds an
 * AliyunDownloadManager, starts and stops downloads, loads the user and lists that user's
 * downloads. No presenter method returns a value, so every result reaches the view through its
 * callbacks.
 */
package com.quanolio.app.contract.mine

import android.content.Context

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.UserBean

import java.util.TreeMap


interface MyDownloadContract {


    interface MyDownloadView : IBaseView {
        fun showToast(content: String)
        /**
         * The TreeMap is keyed by Int, so its entries iterate in ascending key order.
         */
        fun updateCheckMap(checkMap: TreeMap<Int, Boolean>)
        fun startDownloadResult()
        fun getUserResult(bean: UserBean)
        /**
         * Results arrive grouped as a list of lists of AliyunDownloadMediaInfo rather than as one
         * flat list.
         */
        fun selectListByUserResult(list: List<List<AliyunDownloadMediaInfo>>)
    }

    interface Presenter : IBasePresenter<MyDownloadView> {
        fun updateCheckMap(checkMap: TreeMap<Int, Boolean>)
        fun setDownloadManager(downloadManager: AliyunDownloadManager)
        fun stopDownload(mediaInfo: AliyunDownloadMediaInfo)
        fun startDownload(mediaInfo: AliyunDownloadMediaInfo)
        fun getUser()
        /**
         * Takes the user id and a Context explicitly, unlike getUser, which takes neither.
         */
        fun selectListByUser(userId: Int, context: Context)
    }

    interface Model {}

}
