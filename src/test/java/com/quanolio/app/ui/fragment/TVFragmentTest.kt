/*
 * Robolectric tests of the TV page on the home screen, run against the test server reached through
 * server, freshUser and markBought. Each test reaches the page through tvPage() or the same steps
 * by hand: open MainPageActivity, wait for the pager's adapter, select a tab, take the matching
 * TVFragment from the adapter and wait for its views to fill. Time only moves when a helper
 * advances the main looper, so frames(), until() and click() decide whether delayed posts, such as
 * the player's ticks and dialogs, have run. Started screens are read back with assertOpened, and
 * WeChat's answers are fed in by launching the wxapi activities through fromWeChat.
 */
package com.quanolio.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.AliPlayer
import com.google.android.material.tabs.TabLayout
import com.quanolio.app.AppTest
import com.quanolio.app.NewVideoApp
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.setting.TicketActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.dialog.ActivityRuleDialog
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.quanolio.app.wxapi.WXEntryActivity
import com.quanolio.app.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.a.a as WeChatChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.welvanex.jupai.net.NetWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The TV pages: one TVFragment per top-list item on the home tab (the first: 星河旅人, programme 1). */
class TVFragmentTest : AppTest() {
    /**
     * Each controller opened through open(), kept so that close() can tear them down newest first.
     */
    private val launched = mutableListOf<ActivityController<*>>()
    /**
     * Moves the main looper's clock on by 20 ms and runs whatever falls due, so that work posted
     * with a delay makes progress between checks.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    /**
     * Checks the condition after each 20 ms step, and the tests assert the Boolean it gives back.
     */
    private fun until(condition: () -> Boolean) = idleUntil { frames(); condition() }
    /**
     * A full second of main-looper time passes before each click, so work that the previous step
     * posted with a delay has run before the click lands.
     */
    private fun click(v: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); v.performClick() }
    /**
     * The controller is recorded before the activity is returned, so close() still reaches it when
     * a later assertion fails.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).also { launched += it }.get()

    /** Destroyed so that their fragments leave EventBus (they would answer later tests' WeChat results). */
    @After
    fun close() = launched.reversed().forEach { it.pause().stop().destroy() }

    /** The home tab with its first TV page chosen, once that page shows the server's newest programme. */
    private fun tvPage(): TVFragment {
        // The home fragment is found under a tag made from the id of its bottom button,
        // R.id.main_rb turned into a string.
        val page = open(MainPageActivity::class.java).supportFragmentManager.findFragmentByTag(R.id.main_rb.toString())!!.requireView()
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(until { pager.adapter != null })
        // Index 1 is used both for the tab and for the adapter, and it must name the same page in
        // both: the first TV page.
        page.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The test relies on getItem(1) giving the instance that the pager attached, since it then
        // waits on that fragment's own view.
        val tv = (pager.adapter as FragmentPagerAdapter).getItem(1) as TVFragment
        // Waiting for the 更新至 ("updated to") prefix, rather than for the view alone, means the
        // server's newest-programme answer has been bound and not just the layout inflated.
        assertTrue(until { tv.view?.findViewById<TextView>(R.id.tv_num_time)?.text?.startsWith("更新至") == true })
        return tv
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * When a source is given, the started intent must also carry programId 1, the programme used
     * by every test here. The -1 default makes a missing extra fail the check.
     */
    private fun assertOpened(cls: Class<*>, source: String? = null) {
        // The !! fails the test when no activity was started.
        val intent = nextStarted()!!
        assertEquals(cls.name, intent.component!!.className)
        if (source != null) {
            assertEquals(source, intent.getStringExtra("source"))
            assertEquals(1, intent.getIntExtra("programId", -1))
        }
    }

    /** WeChat's answer as the WeChat app delivers it to the activity of the app's wxapi package. */
    private fun <T : Activity> fromWeChat(cls: Class<T>, resp: BaseResp) {
        // toBundle writes the response's fields into the extras, which the wxapi activity reads
        // back.
        val extras = Bundle().also { resp.toBundle(it) }
        // The checksum below is computed from the same SDK version and package that these extras
        // carry, so changing one of them alone makes them disagree.
        val intent = Intent(app, cls).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            // the checksum WeChat sends, made with the SDK's own function
            .putExtra("_mmessage_checksum", WeChatChecksum.a(null, 0x28000000, "com.tencent.mm"))
        val activity = open(cls, intent)
        // The wxapi activity has to finish right after it takes the answer.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsTheNewestProgrammeTheContinueCardAndThePreview() {
        freshUser()
        // As the fresh user, records a watch of video 101 of programme 1 up to episode 3 at 65000
        // ms, which is the history the continue card is built from.
        val watched = URL(server.baseUrl() + "api/v1/histories?program_id=1&video_id=101&looked_no=3&looked_time=65000").openConnection() as HttpURLConnection
        watched.requestMethod = "POST"
        watched.setRequestProperty("Authorization", "Bearer " + SpUtil.getInstance().getString("token"))
        assertEquals(200, watched.responseCode)

        val tv = tvPage()
        val view = tv.requireView()
        assertEquals("更新至8集 每晚9:00更新", view.text(R.id.tv_num_time))
        assertEquals("购买", view.text(R.id.tv_buy))
        assertTrue(until { view.findViewById<View>(R.id.card_continue).visibility == View.VISIBLE })
        assertTrue(view.text(R.id.tv_history_name).endsWith("第3集"))
        // The 65000 ms posted above is 65 s, which shows as 00:01:05.
        assertEquals("上次观看至00:01:05", view.text(R.id.tv_history_time))

        // The player is private to the fragment, so it is read by reflection.
        val player = TVFragment::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(tv) as AliPlayer
        // The preview counts as playing only once the player has started; it must also be muted
        // and looping.
        assertTrue(until { player.isPlaying })
        assertTrue(player.isMute && player.isLoop)

        click(view.findViewById(R.id.card_continue_history))
        assertOpened(DetailActivity::class.java, "home")
    }

    @Test
    fun buyingAsksTheServerForAnOrderAndThePaymentAppsGetIt() {
        val uid = freshUser()
        val view = tvPage().requireView()
        click(view.findViewById(R.id.btn_buy))
        val dialog = ShadowDialog.getLatestDialog() as AllBuyDialog
        // Waits for the price to arrive in the dialog before any payment method is chosen.
        assertTrue(until { dialog.findViewById<TextView>(R.id.recharge_num).text.toString() == "￥19.90" })

        click(dialog.findViewById(R.id.dialog_zhifubao))
        click(dialog.findViewById(R.id.dialog_confirm_pay))
        // Choosing Alipay and confirming must create exactly one order on the server for this
        // user.
        assertTrue(until { server.orders(uid).size() == 1 })
        assertEquals("alipay", server.orders(uid)[0].asJsonObject["payment_method"].asString)
        // PayTask gets the server's order string; with no Alipay app here it answers "not paid" after a few seconds
        assertTrue(idleUntil(20000) { frames(); ShadowToast.getTextOfLatestToast() == "支付失败" })
        // Clearing the toasts means the later wait for 支付失败 ("payment failed") can only be met by
        // a new toast.
        ShadowToast.reset()

        click(view.findViewById(R.id.btn_buy))
        // The test keeps its earlier reference, so the second tap must show the same dialog
        // instance again.
        assertTrue(until { dialog.isShowing })
        click(dialog.findViewById(R.id.dialog_wechat))
        click(dialog.findViewById(R.id.dialog_confirm_pay))
        // Waits for the second order and for the app's WeChat app id to be filled in before
        // WeChat's answer is delivered.
        assertTrue(until { server.orders(uid).size() == 2 && NewVideoApp.appId.isNotEmpty() })
        assertEquals("wechat", server.orders(uid)[1].asJsonObject["payment_method"].asString)

        // no payment app answers success here: WeChat's answer is a cancel, the orders stay unpaid
        fromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "支付失败" })
        // After the cancel, no order has a paid_at time.
        server.orders(uid).forEach { assertEquals(0, it.asJsonObject["paid_at"].asInt) }
        // Half a second more lets any late refresh run, so a 购买 ("buy") label that stays unchanged
        // shows that the failed payment did not count as a purchase.
        idleFor(500)
        assertEquals("购买", view.text(R.id.tv_buy))
    }

    @Test
    fun itsButtonsAndListsOpenTheirScreens() {
        // Once the user owns programme 1, the button reads 去邀请 ("go invite") and leads to
        // TicketActivity instead of the buy dialog.
        server.markBought(freshUser(), 1)
        val view = tvPage().requireView()
        assertTrue(until { view.text(R.id.tv_buy) == "去邀请" })
        click(view.findViewById(R.id.btn_buy))
        assertOpened(TicketActivity::class.java)

        click(view.findViewById(R.id.iv_viewing_guide))
        assertTrue(ShadowDialog.getLatestDialog() is ActivityRuleDialog)

        click(view.findViewById(R.id.fl_surface))
        assertOpened(DetailActivity::class.java, "banner")
        // The trailer and trivia lists are clicked without a wait of their own, so the test counts
        // on them having items once the new-series list does.
        assertTrue(until { view.findViewById<RecyclerView>(R.id.rv_new_series).childCount > 0 })
        click(view.findViewById<RecyclerView>(R.id.rv_trailer).getChildAt(0))
        assertOpened(DetailActivity::class.java, "trailer")
        click(view.findViewById<RecyclerView>(R.id.rv_trivia).getChildAt(0))
        assertOpened(DetailActivity::class.java, "titbit")
        click(view.findViewById<RecyclerView>(R.id.rv_new_series).getChildAt(0))
        assertOpened(DetailActivity::class.java, "home")
    }

    @Test
    fun withoutATokenTheButtonAsksToSignIn() {
        // No freshUser here, so there is no token: the continue card stays hidden and buying asks
        // for a login.
        val view = tvPage().requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.card_continue).visibility)
        click(view.findViewById(R.id.btn_buy))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login))
        assertOpened(LoginActivity::class.java)
    }

    @Test
    fun aPageWhoseViewThePagerDroppedPlaysAgainWithANewPlayer() {
        val main = open(MainPageActivity::class.java)
        val home = main.supportFragmentManager.findFragmentByTag(R.id.main_rb.toString())!!.requireView()
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(until { pager.adapter != null })
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        val last = (pager.adapter as FragmentPagerAdapter).getItem(2) as TVFragment
        // The field is read afresh on each call because the fragment may replace its player, and
        // it is nullable while the page has no player.
        fun player() = TVFragment::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(last) as AliPlayer?
        tabs.getTabAt(2)!!.select()
        assertTrue(until { player()?.isPlaying == true })
        val old = player()!!
        tabs.getTabAt(0)!!.select() // the pager keeps one page on either side: the last page's view goes
        // Waits until the pager has actually dropped the last page's view.
        assertTrue(until { last.view == null })
        main.findViewById<View>(R.id.record_rb).performClick() // the home tab hidden and shown again
        main.findViewById<View>(R.id.main_rb).performClick()
        frames()
        // After the home tab comes back, the player from the dropped view must no longer be
        // playing.
        assertFalse(old.isPlaying)
        tabs.getTabAt(2)!!.select()
        // Selecting the page again must bring playback back through whatever player the fragment
        // now holds.
        assertTrue(until { player()?.isPlaying == true })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    fun sharingGoesToWeChatAndItsAnswerUnlocksOnTheServer() {
        freshUser()
        val view = tvPage().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fl_share).visibility)
        // the share bar is on the first screen and leaves a tap on 购买 to the buy button
        frames()
        // The share bar must end within the page's height, so it is visible on the first screen.
        assertTrue(view.findViewById<View>(R.id.fl_share).bottom <= view.height)
        // Window positions of the buy button and of the page, used to turn the button's place into
        // the page's own coordinates.
        val (at, page) = listOf(view.findViewById<View>(R.id.btn_buy), view).map { IntArray(2).apply { it.getLocationInWindow(this) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The touch lands 5 px inside the button's top-left corner. For example, a button at
            // (40, 900) and a page at (0, 80) give (45, 825). Dispatching the touch on the page,
            // rather than calling performClick, shows that no overlapping view such as the share
            // bar takes it.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - page[0] + 5f, at[1] - page[1] + 5f, 0))
        assertTrue(until { ShadowDialog.getLatestDialog() is AllBuyDialog })
        click(view.findViewById(R.id.fl_share))
        // the WeChat SDK finds no WeChat app on this device
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())

        // A successful share answer from WeChat.
        fromWeChat(WXEntryActivity::class.java, SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // Polls the server's newest-programme answer until has_share_donate turns false for
        // programme 1.
        assertTrue(until { !NetWork.service.getTopNew(1).blockingFirst().has_share_donate })
    }
}
