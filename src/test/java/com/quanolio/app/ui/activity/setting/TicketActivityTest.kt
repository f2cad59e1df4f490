/*
 * Covers the coupon list in two setups: a seeded account whose rows are told apart by the text on
 * their btn_share button, and a fresh user whose only coupon comes from a code registered and
 * redeemed through the API. The first test checks that both rule buttons open a new
 * TicketRuleDialog, that using a coupon unlocks episodes through UnLockDialog, and that the invite
 * row shows a toast. The second ends the session so the unlock request fails, and the dialog must
 * close with a message containing 401.
 */
package com.quanolio.app.ui.activity.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.fragment.clickLater
import com.quanolio.app.ui.fragment.openSettings
import com.quanolio.app.ui.fragment.startedBy
import com.quanolio.app.widget.dialog.TicketRuleDialog
import com.quanolio.app.widget.dialog.UnLockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class TicketActivityTest : AppTest() {
    @Test
    fun listsTicketsShowsRulesUnlocksAndShares() {
        signIn("13800000000")
        val main = openSettings().get()
        val intent = startedBy(main, R.id.ticket_fl)
        assertEquals(TicketActivity::class.java.name, intent.component!!.className)
        val screen = launch(TicketActivity::class.java, intent).get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_ticket)
        // Idles 50 ms, then returns the first laid-out row whose button shows the given text, or
        // null while none does.
        fun row(button: String): View? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.btn_share).text.toString() == button }
        }
        assertTrue(idleUntil { row("立即使用") != null && row("邀请好友") != null })
        assertEquals("《星河旅人》 观影券", row("立即使用")!!.findViewById<TextView>(R.id.tv_ticket_name).text.toString())

        for (rule in listOf(R.id.share_btn, R.id.tv_ticket_rule)) {
            // Comparing against the dialog shown before the click proves each click opened a new
            // dialog, rather than the old one still being reported as latest.
            val before = ShadowDialog.getLatestDialog()
            screen.findViewById<View>(rule).performClick()
            assertTrue(ShadowDialog.getLatestDialog() is TicketRuleDialog && ShadowDialog.getLatestDialog() != before)
            ShadowDialog.getLatestDialog().dismiss()
        }

        row("立即使用")!!.performClick()
        val unlock = ShadowDialog.getLatestDialog() as UnLockDialog
        val episodes = unlock.findViewById<RecyclerView>(R.id.rv_unlock)
        // The unlock button is pressed only once the dialog's episode list has loaded.
        assertTrue(idleUntil { episodes.adapter != null && episodes.adapter!!.itemCount > 0 })
        clickLater(unlock.findViewById(R.id.card_unlock))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "成功解锁剧集" })
        assertTrue(!unlock.isShowing)

        row("邀请好友")!!.performClick()
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedUnlockRequestClosesTheDialogWithItsMessage() {
        val code = "T-" + freshUser()
        server.registerRedeemCode(code, 1)
        // Registering and redeeming the code gives this fresh user exactly one coupon, hence one
        // row.
        call("POST", "api/v1/cdk/coupon/verify", "code" to code)
        val list = launch(TicketActivity::class.java).get().findViewById<RecyclerView>(R.id.rv_ticket)
        assertTrue(idleUntil { list.childCount == 1 })
        // Once the access tokens expire and the refresh tokens are revoked, renewing the session
        // fails too, so the unlock request is refused.
        server.expireTokens() // the session has ended: the request is refused
        server.revokeRefreshTokens()
        list.getChildAt(0).performClick()
        val unlock = ShadowDialog.getLatestDialog() as UnLockDialog
        assertTrue(idleUntil { !unlock.isShowing })
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"))
    }
}
