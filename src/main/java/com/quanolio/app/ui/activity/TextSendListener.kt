/*
 * Handles text typed in the barrage dialog. It reads the player's current position, adds the text
 * as a danmaku at that position, and sends the same position, the current video's id and the text
 * to the presenter. A null message throws before either step.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R
import com.quanolio.app.bean.Video
import com.quanolio.app.widget.dialog.InputTextMsgDialog

class TextSendListener(private val listener: InitSendBarrageListener): InputTextMsgDialog.OnTextSendListener {
    override fun onTextSend(msg: String?) {
        //更新弹幕
        val activity = listener.activity
        val currentPosition =
            activity.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).getmCurrentPosition()
        activity.addDanmaku(msg!!, currentPosition)
        activity.mPresenter.sendBulletScreen(
            currentPosition,
            (activity.videos[activity.currentVideoPosition] as Video).id,
            msg
        )
    }
}
