/*
 * Signs a user in and tops up 30 coins through the server. The last order becomes the expected
 * values. The test then follows the settings tab's bill row from MainPageActivity to BillActivity,
 * checks the first row's title, pay type, amount and time, and checks that the empty state is
 * hidden.
 */
package com.quanolio.app.mvp.view.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings tab's bill row opens the Java BillActivity, which lists the paid orders of the app backend. */
class BillActivityTest : AppTest() {
    @Test
    fun billRowShowsTheUsersPaidTopUp() {
        val id = signIn("13900000000")
        server.addCoins(id, 30)
        val topUp = server.orders(id).last().asJsonObject

        SpUtil.getInstance().editBoolean("isFirstRun", false)
        val main = launch(MainPageActivity::class.java).get()
        main.findViewById<View>(R.id.mine_rb).performClick()
        // More than a second of main-looper time passes between the tab click and the row click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        main.findViewById<View>(R.id.bill_fl).performClick()
        // Robolectric records the intent but does not start the activity, so the test builds
        // BillActivity from that intent itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BillActivity::class.java.name, intent.component!!.className)

        val bill = Robolectric.buildActivity(BillActivity::class.java, intent).setup().visible().get()
        val list = bill.findViewById<RecyclerView>(R.id.recycleView)
        // Waits for both an adapter item and a laid-out child, because getChildAt(0) reads a view,
        // not data.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        val row = list.getChildAt(0)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("充值时光币", text(R.id.tv_title))
        assertEquals("后台充值", text(R.id.tv_payType))
        // The amount and the time are built from the order's own amount and paid_at. The time uses
        // the same DateUtils call and pattern the screen should use.
        assertEquals("+" + topUp["amount"].asString + "元", text(R.id.tv_amt))
        assertEquals(DateUtils.timeStamp2Date(topUp["paid_at"].asLong, "yyyy.MM.dd HH:mm"), text(R.id.tv_time))
        assertEquals(View.GONE, bill.findViewById<View>(R.id.vgEmpty).visibility)
    }
}
