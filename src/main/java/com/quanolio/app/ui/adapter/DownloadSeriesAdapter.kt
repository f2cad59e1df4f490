/*
 * Shows downloaded or downloading videos in a RecyclerView, with an optional checkbox selection
 * mode. Selection state lives in checkMap, keyed by each item's vid. It is filled during binding
 * and handed to the presenter on every checkbox change. Outside selection mode, a row click acts
 * on the download status: it plays a finished file after a validity check, or starts or stops the
 * download through the presenter. updateData copies progress and status changes into the matching
 * list item and rebinds that row.
 */
package com.quanolio.app.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.R
import com.quanolio.app.bean.PlayDateBean
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.mine.DownRankPresenter
import com.quanolio.app.ui.activity.setting.LocalPlayActivity
import com.quanolio.app.ui.viewholder.DownloadSeriesVH
import com.quanolio.app.utils.ToastUtil
import com.welvanex.jupai.net.NetWork

import io.reactivex.functions.Consumer

import java.util.TreeMap

class DownloadSeriesAdapter : RecyclerView.Adapter<DownloadSeriesVH>() {
    var itemList: List<AliyunDownloadMediaInfo> = listOf()
    /**
     * Holds the selection state for each vid, and every bound vid needs an entry here, because
     * binding reads the entry back as non-null.
     */
    val checkMap = TreeMap<String, Boolean>()
    var isCbDisplay = false //是否显示cb
    var isCbChecked = false //cb是否选择
    var presenter: DownRankPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadSeriesVH =
        DownloadSeriesVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_download, parent, false)
        )

    override fun getItemCount(): Int = itemList.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DownloadSeriesVH, position: Int) {
        val mediaInfo = itemList[position]
        // Entries are written only until the map holds one for each item. While the map is still
        // short, rebinding a row resets its entry to isCbChecked; for example, with three items
        // and two entries, rebinding item 0 overwrites its earlier choice.
        if (checkMap.size < itemList.size) {
            checkMap[mediaInfo.vid] = isCbChecked
        }
        // A vid with no entry in checkMap at this point throws NullPointerException.
        holder.setData(
            presenter, isCbDisplay, checkMap[mediaInfo.vid]
                ?: throw NullPointerException(), mediaInfo, checkMap
        )
        holder.cb_my_download.setOnClickListener {
            checkMap[mediaInfo.vid] = holder.cb_my_download.isChecked
            presenter?.updateCheckMap(checkMap)
        }
        holder.itemView.setOnClickListener {
            if (isCbDisplay) {
                holder.cb_my_download.isChecked = !holder.cb_my_download.isChecked
                checkMap[mediaInfo.vid] = holder.cb_my_download.isChecked
                presenter?.updateCheckMap(checkMap)
            } else {
                when (mediaInfo.status) {
                    AliyunDownloadMediaInfo.Status.Complete -> {
                        // The local file plays only if the server's play-date check for this
                        // video_id reports in_date. Otherwise an expiry toast is shown, and a
                        // failed request shows the exception instead.
                        ioMain(NetWork.service.getPlayDate(mediaInfo.video_id))
                            .subscribe(Consumer<PlayDateBean> { t ->
                                if (t.in_date) {
                                    val intent = Intent(holder.context, LocalPlayActivity::class.java)
                                    intent.putExtra("savePath", mediaInfo.savePath)
                                    intent.putExtra("rank", mediaInfo.rank)
                                    holder.context.startActivity(intent)
                                } else {
                                    ToastUtil.showShort(holder.context, "视频已过期，请重新购买")
                                }
                            }, Consumer { t -> ToastUtil.showException(holder.context, t) })

                    }

                    AliyunDownloadMediaInfo.Status.Stop,
                    AliyunDownloadMediaInfo.Status.Wait,
                    AliyunDownloadMediaInfo.Status.Error -> {
                        presenter?.startDownload(mediaInfo)
                        presenter?.getMediaInfoByProgramId(holder.context)
                    }

                    AliyunDownloadMediaInfo.Status.Start -> {
                        presenter?.stopDownload(mediaInfo)
                        presenter?.getMediaInfoByProgramId(holder.context)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 同步条目的下载状态和进度，进度为100时标记为完成
     */
    fun updateData(mediaInfo: AliyunDownloadMediaInfo) {
        // indexOf depends on the element's equality check, and an item that is not found gives -1,
        // which the range check skips.
        val position = itemList.indexOf(mediaInfo)
        if (position in 0 until itemList.size) {
            // A progress of 100 marks the item Complete, whatever status was reported.
            if (mediaInfo.progress == 100) {
                itemList[position].status = AliyunDownloadMediaInfo.Status.Complete
            } else {
                itemList[position].status = mediaInfo.status
            }
            itemList[position].progress = mediaInfo.progress
            // This adapter does not override the payload form of onBindViewHolder, so the row is
            // fully rebound.
            notifyItemChanged(position, mediaInfo)
        }
    }
}
