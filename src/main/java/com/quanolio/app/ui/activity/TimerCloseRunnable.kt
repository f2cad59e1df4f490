package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R

/**
 * The sleep timer going off: playback pauses and the timer choice goes back to "no close".
 */
class TimerCloseRunnable(private val activity: DetailActivity) : Runnable {
    override fun run() {
        activity.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).pause()
        // mCloseTime holds a radio button id. Setting it to rb_no_close marks the timer as used
        // up.
        activity.mCloseTime = R.id.rb_no_close
    }
}
