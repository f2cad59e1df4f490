/*
 * Pairs a DownRankView with a presenter typed to it. The presenter is handed an
 * AliyunDownloadManager and starts or stops downloads for an AliyunDownloadMediaInfo. No presenter
 * method returns a value, so results reach the view only through updateCheckMap and
 * getMediaInfoResult.
 */
package com.quanolio.app.contract.mine

import android.content.Context

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView

import java.util.TreeMap


interface DownRankContract {
    interface DownRankView : IBaseView {
        /**
         * The check map is a TreeMap keyed by String, so its entries iterate in ascending key
         * order. The download and watch record contracts key theirs by Int.
         */
        fun updateCheckMap(checkMap: TreeMap<String, Boolean>)
        fun getMediaInfoResult(list: List<AliyunDownloadMediaInfo>)
    }

    interface Presenter : IBasePresenter<DownRankView> {
        fun updateCheckMap(checkMap: TreeMap<String, Boolean>)
        fun getMediaInfoByProgramId(context: Context)
        fun setDownloadManager(downloadManager: AliyunDownloadManager)
        fun stopDownload(mediaInfo: AliyunDownloadMediaInfo)
        fun startDownload(mediaInfo: AliyunDownloadMediaInfo)
    }

}
