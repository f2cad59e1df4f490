/*
 * Binds one episode tile in a download grid. The tile is made a square sized from the screen
 * width, and it shows the episode rank. An icon is shown if the episode appears in the download
 * list passed in, either a complete icon or an in-progress one. Tapping an episode that is not yet
 * listed switches it to the in-progress icon and asks the presenter for the data needed to start
 * the download.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.ScreenUtil

class DownDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tv_num: TextView = itemView.findViewById(R.id.tv_num)
    val iv_down_state: ImageView = itemView.findViewById(R.id.iv_down_state)
    val card_down: FrameLayout = itemView.findViewById(R.id.card_down)
    val context: Context
        get() = itemView.context

    fun setData(
        video: Video,
        presenter: DetailPresenter?,
        position: Int,
        mediaInfoList: List<AliyunDownloadMediaInfo>
    ) {
        val screenUtil = ScreenUtil.getInstance()
        val screenWidth = screenUtil.getScreenWidth(context)
        val layoutParams = card_down.layoutParams
        // Five tiles share the width left after 130dp is taken off. For example, on a 1080px
        // screen where 130dp converts to 390px, each tile is (1080 - 390) / 5 = 138px wide, and
        // the height is set equal to the width.
        layoutParams.width = (screenWidth - screenUtil.dp2px(context, 130f)) / 5
        layoutParams.height = layoutParams.width
        card_down.layoutParams = layoutParams
        var isInDownloads = false;
        var status = AliyunDownloadMediaInfo.Status.Idle
        // The loop stops at the first entry whose vid matches, so status belongs to that entry.
        // With an empty list, isInDownloads stays false and status stays Idle.
        for (index in mediaInfoList.indices) {
            isInDownloads = video.video_id==mediaInfoList[index].vid
            status = mediaInfoList[index].status
            if (isInDownloads) {
                break
            }
        }
        if (isInDownloads) {
            iv_down_state.visibility = View.VISIBLE
            // Every status other than Complete, including errors and waiting, shows the
            // in-progress icon.
            if (status == AliyunDownloadMediaInfo.Status.Complete) {
                Glide.with(context).load(R.drawable.dowm_complete).into(iv_down_state)
            } else {
                Glide.with(context).load(R.drawable.down_progress).into(iv_down_state)
            }
        }else{
            iv_down_state.visibility = View.GONE
        }
        tv_num.text = video.rank.toString()

        itemView.setOnClickListener {
            LogUtil.i(video.rank.toString() + "集点击了下载 是否已下载过：" + isInDownloads)
            // isInDownloads is captured at bind time, so a second tap before rebinding asks for the
            // download again.
            if (!isInDownloads) {
                Glide.with(context).load(R.drawable.down_progress).into(iv_down_state)
                // The tile position is passed along with both ids so that the presenter's result
                // can be matched back to this tile.
                presenter?.getStsInfo(video.id, video.video_id, false, position)
            }
        }
    }
}
