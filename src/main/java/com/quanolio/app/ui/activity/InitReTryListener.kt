/*
 * When the player view reports a retry, true is stored under the isRetry key through SpUtil.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.utils.SpUtil

object InitReTryListener : AliyunVodPlayerView.OnReTryListener {
    override fun onRetry() {
        SpUtil.getInstance().editBoolean("isRetry", true)
    }
}
