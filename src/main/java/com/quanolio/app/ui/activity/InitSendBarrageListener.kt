/*
 * When the player's send-barrage control fires, opens an InputTextMsgDialog with a hint. Its
 * TextSendListener handles the text the user types. The message passed into onSendBarrage is not
 * used.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.view.control.ControlView
import com.quanolio.app.R
import com.quanolio.app.widget.dialog.InputTextMsgDialog

class InitSendBarrageListener(val activity:DetailActivity): ControlView.OnSendBarrageListener {
    override fun onSendBarrage(message: String?) {
        val dialog = InputTextMsgDialog(activity, R.style.dialog_center)
        dialog.setHint("发个弹幕，一起讨论参与吧")
        dialog.setmOnTextSendListener(
            TextSendListener(this)
        )
        dialog.show()
    }
}
