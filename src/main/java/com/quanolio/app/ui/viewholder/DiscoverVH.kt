/*
 * Binds one discover feed row, showing a cover image, a description and two share buttons, and
 * moves a player view passed in by the caller into and out of the row's frame. setData sizes the
 * row, wires the share taps, keeps the orientation listener and configures the player to start as
 * soon as it is prepared. addPlayerView then attaches the player, hides the cover, installs the
 * lock-mode and position listeners and loads this item's URL, resuming from the saved position
 * when the item is unchanged. removePlayerView undoes the attachment, and only for this row's
 * frame. setData must run before addPlayerView, or the lock-mode callback reports to a null
 * listener.
 */
package com.quanolio.app.ui.viewholder

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.aliyun.vodplayerview.listener.LockPortraitListener
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.bean.DiscoverData
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.OnPortraitChangeListener
import com.quanolio.app.utils.ShareUtil
import com.quanolio.app.utils.SpUtil

class DiscoverVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Last playback position of this row's video, reused by addPlayerView to resume with a seek;
     * stays 0 until a CurrentPosition info arrives while this row holds the player.
     */
    var currentPositon: Long = 0
    /** The item currentPositon belongs to: the one this row last took the player for. */
    private var playedData: DiscoverData? = null
    /** Kept by setData for the lock-mode listener that addPlayerView sets on the shared player. */
    private var listener: OnPortraitChangeListener? = null
    val fl_play: FrameLayout = itemView.findViewById(R.id.fl_play)
    val view_alpha: View = itemView.findViewById(R.id.view_alpha)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tv_program_name: TextView = itemView.findViewById(R.id.tv_program_name)
    val tvMore: TextView = itemView.findViewById(R.id.tv_more)
    val ivDiscover: ImageView = itemView.findViewById(R.id.iv_discover)
    val ll_more: LinearLayout = itemView.findViewById(R.id.ll_more)
    val iv_more: ImageView = itemView.findViewById(R.id.iv_more)
    val iv_share_session: ImageView = itemView.findViewById(R.id.iv_share_session)
    val iv_share_timeline: ImageView = itemView.findViewById(R.id.iv_share_timeline)

    val context: Context
        get() = itemView.context

    /**
     * Read once when the holder is created, and embedded as the sender in both share links.
     */
    val userId = SpUtil.getInstance().getInt("userId")

    fun setData(
        data: DiscoverData,
        height: Int,
        isAuto: Boolean,
        listener: OnPortraitChangeListener?,
        vodPlayerView: AliyunVodPlayerView?
    ) {

        // The cover and the player frame get the same height, so swapping one for the other keeps
        // the row height unchanged.
        var layoutParams = ivDiscover.layoutParams
        layoutParams.height = height
        ivDiscover.layoutParams = layoutParams

        layoutParams = fl_play.layoutParams
        layoutParams.height = height
        fl_play.layoutParams = layoutParams

        tvName.text = data.descrip
        Glide.with(context).load(data.cover_url).into(ivDiscover)

        iv_share_session.setOnClickListener {
            val token = SpUtil.getInstance().getString("token")
            // A null or empty token counts as logged out, so the tap opens the login screen and
            // nothing is shared; the share is not retried after login.
            if (token.isNullOrEmpty()) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            } else {
                ShareUtil.shareH5(
                    context,
                    "https://share.videoapp.example/h5/appshare?from_user_id=$userId&trailer_id=" + data.id,
                    data.descrip,
                    data.cover_url,
                    "",
                    0
                )
            }
        }

        // This is the same as the other share button except for the last argument passed to
        // shareH5.
        iv_share_timeline.setOnClickListener {

            val token = SpUtil.getInstance().getString("token")
            if (token.isNullOrEmpty()) {
                context.startActivity(Intent(context, LoginActivity::class.java))
            } else {
                ShareUtil.shareH5(
                    context,
                    "https://share.videoapp.example/h5/appshare?from_user_id=$userId&trailer_id=" + data.id,
                    data.descrip,
                    data.cover_url,
                    "",
                    1
                )
            }
        }

        // addPlayerView's lock-mode callback reads this field rather than a parameter, so it
        // always uses the listener from the latest setData call.
        this.listener = listener

        vodPlayerView?.let {
            vodPlayerView.setOnPreparedListener(object : IPlayer.OnPreparedListener {
                override fun onPrepared() {
                    // Playback starts as soon as a source is prepared, so setting the source in
                    // addPlayerView is enough to make the video play.
                    vodPlayerView.start()

                }
            })

        }

        // The id is read again here, as text, to pick a cache folder for each user.
        val userId = SpUtil.getInstance().getInt("userId").toString()
        val cachePath = FileUtil.getInstance().getCachePath(context, userId)
        vodPlayerView?.setPlayingCache(false, cachePath, 60 * 60, 300)
        vodPlayerView?.setTheme(AliyunVodPlayerView.Theme.Blue)
        vodPlayerView?.setIsDetail(AliyunVodPlayerView.PlayerType.discover)
    }

    //初始化播放器
    fun addPlayerView(vodPlayerView: AliyunVodPlayerView?, data: DiscoverData) {
        // A view can have only one parent, so the player is added only when it is detached. If it
        // still sits in another row's frame, it stays there until removePlayerView is called on
        // that row.
        if (vodPlayerView?.parent == null) {
            fl_play.addView(vodPlayerView)
        }
        // The cover is hidden whether or not the player was added just now.
        ivDiscover.visibility = View.GONE

        // A position kept for another item (before this holder was recycled) is dropped.
        if (data != playedData) {
            currentPositon = 0
        }
        playedData = data

        // The row that takes the shared player sets its lock-mode and position listeners, so they
        // report the video that plays and keep its position in this row.
        vodPlayerView?.let {
            vodPlayerView.setLockPortraitMode(object : LockPortraitListener {
                override fun onLockScreenMode(orientation: Int) {
                    //锁定屏幕
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Locking into landscape stops playback, and any other orientation resumes
                        // it; in both cases the change is then passed on with this item's URL.
                        vodPlayerView.onStop()
                    } else {
                        vodPlayerView.onResume()
                    }
                    listener?.onChanged(orientation, data.aliyun_url, vodPlayerView)
                }
            })
        }

        // 设置播放状态信息的监听
        vodPlayerView?.let {
            vodPlayerView.setOnInfoListener(object : AliyunVodPlayerView.OnInfoListener {
                override fun onInfo(infoBean: InfoBean) {
                    // Only CurrentPosition infos are kept, so the field always holds the latest
                    // reported position of the video playing in this row.
                    if (infoBean.code == InfoCode.CurrentPosition) {
                        currentPositon = infoBean.extraValue
                    }
                }
            })
        }

        val source = UrlSource()
        source.uri = data.aliyun_url

        vodPlayerView?.setCoverUri(data.first_frame)
        // Setting a new source leads to preparation, and the prepared listener from setData then
        // starts playback.
        vodPlayerView?.setLocalSource(source)


        // Zero means start from the beginning. A saved value such as 12000, kept because the same
        // item was rebound, is sought to right after the source is set.
        if (currentPositon != 0L) {
            vodPlayerView?.seekTo(currentPositon)
        }
    }

    //移除播放器
    fun removePlayerView(vodPlayerView: AliyunVodPlayerView?) {
        // Calling this on a row that does not hold the player leaves both the player and that
        // row's cover untouched.
        if (vodPlayerView?.parent == fl_play) {
            fl_play.removeView(vodPlayerView)
            ivDiscover.visibility = View.VISIBLE
        }
    }

}
