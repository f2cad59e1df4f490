package com.quanolio.app.ui.activity

import android.content.Intent
import android.view.View
import com.quanolio.app.R
import com.quanolio.app.utils.ClarityUtil
import com.quanolio.app.utils.ToastUtil

/**
 * The detail screen's fixed buttons: closing its panels, buying, replaying, the download panel.
 */
class ClickListener(private val activity: DetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            // 关闭页面
            R.id.iv_back -> activity.finish()
            // 关闭评论
            R.id.iv_close_popup, R.id.card_cancel ->
                activity.findViewById<View>(R.id.ll_write_comment).visibility = View.GONE
            // 关闭评论回复
            R.id.iv_close_comment_detail ->
                activity.findViewById<View>(R.id.fl_comment_detail).visibility = View.GONE
            // 关闭选择集数
            R.id.iv_close_download -> activity.findViewById<View>(R.id.fl_down).visibility = View.GONE
            // the cover of an episode that cannot be played: buy it
            R.id.iv_un_buy -> if (activity.videos.isNotEmpty()) {
                // Buys the single episode at currentVideoPosition. The isNotEmpty check only
                // guards an empty list, so the position must still be in range.
                activity.mPresenter.getUnitPayData(activity.programId, activity.videos[activity.currentVideoPosition].id)
            }
            // 播放时购买: the whole programme
            R.id.tv_play_view_buy -> activity.mPresenter.getPayPageData(activity.programId, "0", "all", 0)
            // 重新播放: the current episode from the start
            R.id.ll_replay -> if (activity.videos.isNotEmpty()) {
                // The buy overlay is hidden before the current episode's play info is requested
                // again.
                activity.findViewById<View>(R.id.fl_buy).visibility = View.GONE
                val video = activity.videos[activity.currentVideoPosition]
                activity.mPresenter.getStsInfo(video.id, video.video_id, true, activity.currentVideoPosition)
            }
            // 切换清晰度 of downloads: the next one of qualityList
            R.id.fl_clarity -> {
                // Wraps to the start: with three qualities, index 2 goes to 0. A quality not in
                // the list gives indexOf -1, so the first one is chosen.
                val next = (activity.qualityList.indexOf(activity.mDownQuality) + 1) % activity.qualityList.size
                activity.mDownQuality = activity.qualityList[next]
                // clarityList is read at the same index, so it must line up with qualityList and
                // be at least as long.
                ToastUtil.showShort(activity, ClarityUtil.getClarity(activity.clarityList[next]))
            }
            // 全部下载
            R.id.card_all_download -> {
                // The counter is reset so that allDownRunnable counts this batch from zero.
                activity.allDownCount = 0
                activity.mAllDownHandler.post(activity.allDownRunnable)
            }
            // 查看下载: the record tab's download page
            R.id.card_check_download -> {
                val intent = Intent(activity, MainPageActivity::class.java)
                // chooseId carries the id of the record tab's radio button.
                intent.putExtra("chooseId", R.id.record_rb)
                // An existing MainPageActivity is brought forward with the screens above it
                // closed. It receives this intent in onNewIntent instead of being recreated.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            }
        }
    }
}
