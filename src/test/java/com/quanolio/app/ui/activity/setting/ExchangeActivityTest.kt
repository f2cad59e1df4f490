/*
 * Signs in, opens the redeem screen from the settings tab and submits three codes in turn, each
 * waiting for its own toast: an empty field, a code the server never issued, and a seeded one.
 * Only the seeded code starts TicketActivity and finishes the screen; the first two start nothing
 * and leave it open.
 */
package com.quanolio.app.ui.activity.setting

import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.fragment.clickLater
import com.quanolio.app.ui.fragment.openSettings
import com.quanolio.app.ui.fragment.startedBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ExchangeActivityTest : AppTest() {
    @Test
    fun redeemsOnlyCodesTheServerIssued() {
        signIn("13800000000")
        val main = openSettings().get()
        val intent = startedBy(main, R.id.exchange_fl)
        assertEquals(ExchangeActivity::class.java.name, intent.component!!.className)
        val screen = launch(ExchangeActivity::class.java, intent).get()
        val code = screen.findViewById<TextView>(R.id.et_exchange)
        // The expected toast text doubles as the assertion message, so a failure names the toast
        // that never came.
        fun exchange(text: String, toast: String) {
            code.text = text
            clickLater(screen.findViewById(R.id.btn_exchange))
            assertTrue(toast, idleUntil { ShadowToast.getTextOfLatestToast() == toast })
        }
        exchange("", "请输入兑换码")
        exchange("NOT-ISSUED", "兑换码无效或已被使用")
        assertTrue(nextStarted() == null && !screen.isFinishing)

        exchange("STAR-2024", "影券兑换成功") // seeded
        assertEquals(TicketActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
