/*
 * Stop listener whose onStop is empty, so a player stop does nothing here.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.listener.OnStoppedListener

object InitStoppedListener : OnStoppedListener {
    override fun onStop() {
    }
}
