/*
 * Seek-complete listener whose handler is empty, so finished seeks do nothing here.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.IPlayer

object InitSeekCompleteListener : IPlayer.OnSeekCompleteListener {
    override fun onSeekComplete() {
    }
}
