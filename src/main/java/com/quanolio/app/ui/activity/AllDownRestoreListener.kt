/*
 * Runs a "download all" loop one adapter item per pass. Each pass keeps only the stored download
 * records for the activity's user and program. If none of them has the video id of the item at
 * allDownCount, it requests STS info for that item. It then advances the counter and reposts the
 * runnable after 500 ms. After the last item, the counter resets, and isAllDownload decides
 * whether to disable the download-all card or start another full pass.
 */
package com.quanolio.app.ui.activity

import androidx.cardview.widget.CardView

import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.R
import com.quanolio.app.bean.Video

class AllDownRestoreListener(private val runnable:AllDownRunnable):LoadDbDatasListener {
    override fun onLoadSuccess(infos: MutableList<AliyunDownloadMediaInfo>?) {
        val userInfos: MutableList<AliyunDownloadMediaInfo> = java.util.ArrayList()
        for (info in infos!!) {
            if(info.userId==runnable.activity.userId&&info.progremId==runnable.activity.programId){
                userInfos.add(info)
            }
        }
        // This assumes allDownCount is a valid index into the adapter's item list. It is kept in
        // range by the size check and the reset below.
        val video = runnable.activity.mDownDetailAdapter.itemList.get(runnable.activity.allDownCount) as Video
        var flag = false
        for (info in userInfos) {
            if (info.vid == video.video_id&&info.userId==runnable.activity.userId) {
                flag = true
            }
        }
        if (!flag) {
            runnable.activity.mPresenter.getStsInfo(
                video.id,
                video.video_id,
                false,
                runnable.activity.allDownCount
            )
        }
        runnable.activity.allDownCount++
        if (runnable.activity.allDownCount < runnable.activity.mDownDetailAdapter.itemList.size) {
            // Example: with 3 items, a pass at count 0 or 1 advances the count and posts again.
            // The pass at 2 raises it to 3, resets it to 0, and checks for completion.
            runnable.activity.mAllDownHandler.postDelayed(runnable, 500)
        } else {
            runnable.activity.allDownCount = 0
            runnable.activity.mAllDownHandler.removeCallbacks(runnable)
            if(runnable.activity.isAllDownload(userInfos)){
                runnable.activity.findViewById<CardView>(R.id.card_all_download).setBackgroundColor(runnable.activity.resources.getColor(R.color.color_ee))
                runnable.activity.findViewById<CardView>(R.id.card_all_download).isEnabled=false
            }else{
                runnable.activity.mAllDownHandler.postDelayed(runnable, 500)
            }
        }
        // The adapter gets the full record list for all users, not the filtered userInfos.
        runnable.activity.mDownDetailAdapter.allDownloadMediaInfo = infos
        runnable.activity.mDownDetailAdapter.notifyDataSetChanged()
    }

}
