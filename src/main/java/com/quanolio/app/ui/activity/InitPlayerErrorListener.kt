/*
 * Player error listener whose onError has an empty body and does nothing with the error.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo

object InitPlayerErrorListener : IPlayer.OnErrorListener {
    override fun onError(error: ErrorInfo?) {
    }
}
