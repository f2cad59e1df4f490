/*
 * Callback receiving a type code, an info string and an AliyunVodPlayerView.
 */
package com.quanolio.app.utils

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView

interface OnPortraitChangeListener {
    fun onChanged(type:Int,info:String,aliyunVodPlayerView:AliyunVodPlayerView)
}
