/*
 * Lists one user's downloaded episodes of one program and drives their downloads through an Aliyun
 * download manager handed in from outside. setId fixes the user and program that act as the
 * filter. setDownloadManager stores the manager and installs a listener that starts each item as
 * soon as it is prepared. startDownload either resumes an item the manager already holds or, for a
 * new one, fetches STS credentials, attaches them to the item and asks the manager to prepare it,
 * after which the listener starts it. setDownloadManager must run before stopDownload.
 */
package com.quanolio.app.presenter.mine

import android.content.Context
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.mine.DownRankContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import okhttp3.MultipartBody
import java.util.ArrayList
import java.util.TreeMap

class DownRankPresenter : BasePresenter<DownRankContract.DownRankView>(), DownRankContract.Presenter {

    /**
     * Both ids stay -1 until setId is called, so a query made before that only matches stored
     * items whose ids are also -1.
     */
    private var userId: Int = -1
    private var programId: Int = -1
    private var mDownloadManager: AliyunDownloadManager? = null

    fun setId(userId: Int, programId: Int) {
        this.userId = userId
        this.programId = programId
    }

    // 获取某用户已经下载的节目的集列表
    override fun getMediaInfoByProgramId(context: Context) {
        DownloadDataProvider.getSingleton(context).restoreMediaInfo(object : LoadDbDatasListener {
            override fun onLoadSuccess(medias: MutableList<AliyunDownloadMediaInfo>) {
                val mediaInfoList = ArrayList<AliyunDownloadMediaInfo>()
                for (info in medias) {
                    // An item is kept only when both ids match. For example, with userId 7 and
                    // programId 3, an episode of program 4 for user 7 is dropped.
                    if (info.userId == userId && info.progremId == programId){
                        mediaInfoList.add(info)
                    }
                }
                // The view gets the filtered list, which may be empty, from inside the database
                // callback.
                mView.getMediaInfoResult(mediaInfoList)
            }
        })
    }

    override fun setDownloadManager(downloadManager: AliyunDownloadManager) {
        mDownloadManager = downloadManager
        // This replaces any listener the manager had. Only preparation, start, completion and
        // error are acted on; the other callbacks do nothing.
        downloadManager.setDownloadInfoListener(object : AliyunDownloadInfoListener {
            override fun onPrepared(infos: MutableList<AliyunDownloadMediaInfo>) {
                // Preparation follows prepareDownload, so each newly prepared item begins
                // downloading here without another call.
                for (info in infos){
                    downloadManager.startDownload(info)
                }
            }
            override fun onStart(info: AliyunDownloadMediaInfo) {
                LogUtil.i("DownRankPresenter onStart ${info.rank}集")
            }
            override fun onProgress(info: AliyunDownloadMediaInfo, percent: Int) {

            }
            override fun onStop(info: AliyunDownloadMediaInfo) {

            }
            override fun onCompletion(info: AliyunDownloadMediaInfo) {
                // Logs how many items the manager still lists as downloading after one finishes.
                val size = downloadManager.downloadingList.size
                LogUtil.i("DownRankPresenter onCompletion $size")
            }
            override fun onWait(outMediaInfo: AliyunDownloadMediaInfo) {

            }
            override fun onError(info: AliyunDownloadMediaInfo, code: ErrorCode, msg: String, requestId: String) {
                LogUtil.i("DownRankPresenter onError ${info.rank}集")
            }
            override fun onFileProgress(info: AliyunDownloadMediaInfo) {

            }
            override fun onAdd(info: AliyunDownloadMediaInfo) {

            }
            override fun onDelete(info: AliyunDownloadMediaInfo) {

            }
            override fun onDeleteAll() {

            }
        })
    }

    //停止下载
    override fun stopDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // Throws when no manager has been set, so setDownloadManager must come first.
        val infoList = mDownloadManager?.downloadingList
            ?: throw NullPointerException()
        for (info in infoList){
            // Items are matched by vid, so every downloading entry with the same vid is stopped.
            if (mediaInfo.vid == info.vid){
                LogUtil.i("电影 暂停下载")
                mDownloadManager?.stopDownload(info)
            }
        }
    }

    // 下载
    override fun startDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // With no manager set, the call does nothing.
        mDownloadManager?.let {
            val aliyunDownloadInfos = it.downloadInfoList
            LogUtil.i("downloadInfoList size ${aliyunDownloadInfos?.size}")
            // 第一次下载
            if (aliyunDownloadInfos == null || aliyunDownloadInfos.isEmpty()) {
                // A null or empty map means nothing has been prepared yet, so credentials are
                // fetched first.
                prepareDownload(mediaInfo)
            } else {
                //之前下载过
                if (aliyunDownloadInfos.containsKey(mediaInfo)) {
                    // Resumes an item the manager already holds as a key, without fetching new
                    // credentials.
                    mDownloadManager?.startDownload(mediaInfo)
                } else {
                    prepareDownload(mediaInfo)
                }
            }
        }
    }

    /**
     * Only forwards the selection map to the view.
     */
    override fun updateCheckMap(checkMap: TreeMap<String, Boolean>) {
        mView.updateCheckMap(checkMap)
    }

    // 获取凭证
    private fun prepareDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // 1. 创建 RequestBody
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", "download").build()
        // A failed credential request is only logged, and no download is prepared.
        ioMain(NetWork.service.getStsInfo(multipartBody)).subscribe(Consumer { bean ->
            val vidSts = VidSts()
            // Copies the returned credentials, region and HLS token onto a new source for this
            // item's vid at its saved quality.
            vidSts.also {
                it.vid = mediaInfo.vid
                it.setQuality(mediaInfo.quality, true)
                it.accessKeyId = bean.accessKeyId
                it.accessKeySecret = bean.accessKeySecret
                it.securityToken = bean.securityToken
                it.region = bean.region
                it.playConfig = VidPlayerConfigGen().also{ config->
                    config.setMtsHlsUriToken(bean.mtsHlsUriToken)
                }
            }
            LogUtil.i("电影 prepareDownload")
            // The source is stored on the item itself, because prepareDownloadByQuality receives
            // only the item and 0.
            mediaInfo.vidSts = vidSts
            // If no manager is set when the response arrives, nothing is prepared.
            mDownloadManager?.let { manager ->
                manager.prepareDownloadByQuality(mediaInfo, 0)
            }
        }, Consumer {
            LogUtil.e(it.message.toString())
        })
    }

}
