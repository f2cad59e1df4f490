/*
 * Rendering-start listener whose handler is empty, so the event does nothing here.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.IPlayer

object InitRenderingStartListener : IPlayer.OnRenderingStartListener {
    override fun onRenderingStart() {
    }
}
