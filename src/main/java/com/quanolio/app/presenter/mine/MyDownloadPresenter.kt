/*
 * Shows the signed-in user's downloads grouped by program, and starts or stops single downloads
 * through an Aliyun download manager set from outside. selectListByUser reads every stored item
 * from the local database and hands the view one list per program. startDownload resumes an item
 * the manager already knows. For a new item, it fetches STS credentials and asks the manager to
 * prepare it. No listener is installed here, so what follows preparation depends on whatever
 * listener the manager already has.
 */
package com.quanolio.app.presenter.mine

import android.content.Context
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.mine.MyDownloadContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import okhttp3.MultipartBody
import java.util.ArrayList
import java.util.TreeMap

class MyDownloadPresenter : BasePresenter<MyDownloadContract.MyDownloadView>(), MyDownloadContract.Presenter {

    private var mDownloadManager: AliyunDownloadManager? = null

    override fun getUser() {
        val token = SpUtil.getInstance().getString("token")
        // The user request is only sent when a token is stored. Errors are swallowed, so the view
        // hears nothing on failure.
        if (!token.isNullOrEmpty()) {
            LogUtil.i("mydownload getUser")
            ioMain(NetWork.service.getUser()).subscribe(Consumer {
                mView.getUserResult(it)
            }, Consumer {

            })
        }
    }

    override fun setDownloadManager(downloadManager: AliyunDownloadManager) {
        mDownloadManager = downloadManager
    }

    /**
     * Only forwards the Int-keyed selection map to the view.
     */
    override fun updateCheckMap(checkMap: TreeMap<Int, Boolean>) {
        mView.updateCheckMap(checkMap)
    }

    // 返回下载的列表
    override fun selectListByUser(userId: Int, context: Context) {
        DownloadDataProvider.getSingleton(context).restoreMediaInfo(object : LoadDbDatasListener {
            override fun onLoadSuccess(medias: MutableList<AliyunDownloadMediaInfo>) {
                val mediaInfoList = ArrayList<AliyunDownloadMediaInfo>()
                val programList = ArrayList<Int>()
                val currentUserProgramList = ArrayList<ArrayList<AliyunDownloadMediaInfo>>()
                for (media in medias){
                    // The first pass keeps only this user's items.
                    if (media.userId == userId){
                        mediaInfoList.add(media)
                    }
                }

                // The second pass collects distinct program ids in order of first appearance.
                for (item in mediaInfoList){
                    if (!programList.contains(item.progremId)){
                        programList.add(item.progremId)
                    }
                }

                // The third pass builds one list per program. For example, items a(3), b(5) and
                // c(3) give [[a, c], [b]], and a user with no items gives an empty outer list.
                for (item in programList){
                    val tempList = ArrayList<AliyunDownloadMediaInfo>()
                    for (m in mediaInfoList){
                        if (m.progremId == item){
                            tempList.add(m)
                        }
                    }
                    currentUserProgramList.add(tempList)
                }
                mView.selectListByUserResult(currentUserProgramList)
            }
        })
    }

    //停止下载
    override fun stopDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // Throws when setDownloadManager has not run yet.
        val infoList = mDownloadManager?.downloadingList
            ?: throw NullPointerException()
        for (info in infoList){
            if (mediaInfo.vid == info.vid){
                LogUtil.i("电影 暂停下载")
                mDownloadManager?.stopDownload(info)
            }
        }
    }

    // 下载
    override fun startDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // When no manager is set, nothing happens, not even the view callback.
        mDownloadManager?.let {
            val aliyunDownloadInfos = it.downloadInfoList
            LogUtil.i("downloadInfoList size ${aliyunDownloadInfos?.size}")
            // 第一次下载
            if (aliyunDownloadInfos == null || aliyunDownloadInfos.isEmpty()) {
                prepareDownload(mediaInfo)
            } else {
                //之前下载过
                if (aliyunDownloadInfos.containsKey(mediaInfo)) {
                    mDownloadManager?.startDownload(mediaInfo)
                } else {
                    prepareDownload(mediaInfo)
                }
            }
            // This is called right after dispatch, before the asynchronous credential request
            // finishes. It therefore signals that a start was requested, not that the download
            // began.
            mView.startDownloadResult()
        }
    }

    // 获取凭证
    private fun prepareDownload(mediaInfo: AliyunDownloadMediaInfo) {
        // 1. 创建 RequestBody
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", "download").build()
        ioMain(NetWork.service.getStsInfo(multipartBody)).subscribe(Consumer { bean ->
            val vidSts = VidSts()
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
            // The source goes to the manager together with the item's user, program, rank,
            // category and video ids, rather than being stored on the item.
            mDownloadManager?.let { manager ->
                manager.prepareDownload(vidSts,mediaInfo.userId, mediaInfo.progremId, mediaInfo.rank, mediaInfo.category_id, mediaInfo.video_id)
            }
        }, Consumer {
            // A failed credential request is shown as a toast, and nothing is prepared.
            mView.showToast(it.message.toString())
        })
    }

}
