/*
 * Touch listener that always returns false, so it consumes no touch events.
 */
package com.quanolio.app.ui.activity

import android.view.MotionEvent
import android.view.View

object DanmakuTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
