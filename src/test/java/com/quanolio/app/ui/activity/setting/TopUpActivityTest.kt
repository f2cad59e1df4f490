/*
 * Checks top-up ordering for both payment channels, neither of which can complete here. First a
 * screen that is only created calls checkPayWay before any charge units arrive, with an empty
 * list. Then the full screen shows six units and the balance, and each channel in turn creates a
 * server order with the matching payment_method and paid_at 0, while the screen shows its failure
 * result. The balance stays unchanged, and the records screen lists the orders.
 */
package com.quanolio.app.ui.activity.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.fragment.clickLater
import com.quanolio.app.ui.fragment.openSettings
import com.quanolio.app.ui.fragment.profileShown
import com.quanolio.app.ui.fragment.startedBy
import com.quanolio.app.widget.dialog.AllBuyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class TopUpActivityTest : AppTest() {
    @Test
    fun alipayAndWechatOrdersStayUnpaidAndRecordsShow() {
        val id = signIn("13800000000")
        // Coins are added so the balance shown is a real amount, compared with the text of
        // tv_balance.
        server.addCoins(id, 30)
        val coins = server.user(id)["coin"].asString
        val main = openSettings().get()
        assertTrue(profileShown(main, id))
        val intent = startedBy(main, R.id.ll_top_up)
        assertEquals(TopUpActivity::class.java.name, intent.component!!.className)
        // the buy dialog's pay button before the charge units have come: nothing to pay for
        val early = Robolectric.buildActivity(TopUpActivity::class.java, intent).create()
        assertEquals(0, early.get().findViewById<RecyclerView>(R.id.rv_top_up).adapter!!.itemCount)
        early.get().checkPayWay()
        early.destroy()
        val screen = launch(TopUpActivity::class.java, intent).get()
        val units = screen.findViewById<RecyclerView>(R.id.rv_top_up)
        val balance = screen.findViewById<TextView>(R.id.tv_balance)
        assertTrue(idleUntil { units.adapter!!.itemCount == 6 && balance.text.toString() == coins })
        val result = screen.findViewById<TextView>(R.id.tv_pay_result)

        // Alipay: the plain-text order goes to PayTask, which cannot reach Alipay here
        val orders = server.orders(id).size()
        screen.findViewById<View>(R.id.card_top_up).performClick()
        val alipay = ShadowDialog.getLatestDialog() as AllBuyDialog
        alipay.findViewById<View>(R.id.dialog_zhifubao).performClick()
        clickLater(alipay.findViewById(R.id.dialog_confirm_pay))
        // Up to 30 seconds, since the attempt to reach Alipay has to fail before the result shows.
        assertTrue(idleUntil(30000) { screen.findViewById<View>(R.id.ll_pay_result).visibility == View.VISIBLE })
        assertEquals("支付失败", result.text.toString())
        val order = server.orders(id)[orders].asJsonObject
        assertEquals("alipay", order["payment_method"].asString)
        // paid_at 0 means the order was created but never paid.
        assertEquals(0L, order["paid_at"].asLong)

        // WeChat (the dialog's default): a PayReq for the server's order; WeChat is not there to take it
        screen.findViewById<View>(R.id.card_continue).performClick()
        result.text = ""
        screen.findViewById<View>(R.id.card_top_up).performClick()
        clickLater((ShadowDialog.getLatestDialog() as AllBuyDialog).findViewById(R.id.dialog_confirm_pay))
        assertTrue(idleUntil { result.text.toString() == "支付失败" })
        val wechat = server.orders(id)[orders + 1].asJsonObject
        assertEquals("wechat", wechat["payment_method"].asString)
        assertEquals(0L, wechat["paid_at"].asLong)
        // No payment went through, so neither the server balance nor the one shown has changed.
        assertEquals(coins, server.user(id)["coin"].asString)
        assertEquals(coins, balance.text.toString())

        // tv_right opens the top-up records, which must list at least one order.
        screen.findViewById<View>(R.id.tv_right).performClick()
        val records = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(TopUpRecordActivity::class.java.name, records.component!!.className)
        val list = launch(TopUpRecordActivity::class.java, records).get().findViewById<RecyclerView>(R.id.rv_top_up_record)
        assertTrue(idleUntil { list.adapter!!.itemCount > 0 })
    }
}
