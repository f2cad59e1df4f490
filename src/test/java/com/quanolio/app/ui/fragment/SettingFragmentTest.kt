/*
 * Shared helpers open the app on its settings tab, wait for the profile and capture the screen a
 * row starts; tests in other classes use them too. SettingFragmentTest uses them to check the
 * signed-in profile, logout success and failure, the login card without a token, and the version
 * check against the server's version. It also checks the screens the rows open. Server answers are
 * switched to failures or other versions inside try blocks, and the finally blocks restore them.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.mvp.view.mine.AgreementActivity
import com.quanolio.app.mvp.view.mine.BillActivity
import com.quanolio.app.mvp.view.mine.ConnectUsActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.setting.CheckoutActivity
import com.quanolio.app.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** OneClickListener drops clicks within a second of the last: the clock moves on before the click. */
internal fun clickLater(v: View) {
    // Advances 1.1 seconds, just past the one-second window, before clicking.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    v.performClick()
}

/** Starts the app at its launcher screen and opens the settings tab (mine_rb). */
internal fun AppTest.openSettings(): ActivityController<MainPageActivity> {
    // Sets isFirstRun to false before launching, as the other launches here do.
    SpUtil.getInstance().editBoolean("isFirstRun", false)
    val main = launch(MainPageActivity::class.java)
    main.get().findViewById<View>(R.id.mine_rb).performClick()
    // Runs every task already due on the main looper, so the tab switch completes before the
    // activity is returned.
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** Waits until the settings tab shows the signed-in user's name (the profile has loaded). */
internal fun AppTest.profileShown(main: MainPageActivity, userId: Int) =
    idleUntil { main.findViewById<TextView>(R.id.tv_user_name).text.toString() == AppTest.server.user(userId)["name"].asString }

/** Clicks a row of the settings tab and returns the screen it starts. */
internal fun AppTest.startedBy(main: MainPageActivity, row: Int): Intent {
    // Drains earlier activity starts, so the intent returned comes from this click.
    while (nextStarted() != null) Unit
    clickLater(main.findViewById(row))
    // Waits until the click has led to a start; nextStarted then consumes it, and the !! fails the
    // test if none came.
    idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    return nextStarted()!!
}

/**
 * Depth-first search for a TextView with exactly this text. A leaf that does not match fails its
 * cast to ViewGroup, and runCatching at the parent turns that failure into null so the search
 * moves on. If nothing matches, firstNotNullOf throws. Because the match is exact, searching for
 * "支付" never returns "未支付".
 */
private fun View.findViewWithText(text: String): TextView =
    if (this is TextView && this.text.toString() == text) this
    else (this as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { i -> runCatching { g.getChildAt(i).findViewWithText(text) }.getOrNull() } }

class SettingFragmentTest : AppTest() {
    /**
     * Reads the text view with this id from the most recently shown dialog; it throws if no dialog
     * was shown.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndLogsOut() {
        val id = signIn("13900000000")
        val main = openSettings().get()
        assertTrue(profileShown(main, id))
        // Signed in, the tab shows the logout card.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logout_card).visibility)
        idleFor(1000) // the tab asks for the profile more than once: a late answer would show the user again

        server.fail("api/v1/authorizations/current", 500) // a logout that fails on the server: told, still signed in
        try {
            clickLater(main.findViewById(R.id.logout_card))
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "退出登录失败" })
        } finally { server.fail("api/v1/authorizations/current", 0) }
        // After the failed logout, the logout card is still shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logout_card).visibility)

        clickLater(main.findViewById(R.id.logout_card))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "您已退出登录" })
        // A successful logout leaves both tokens stored as empty strings and shows the login card
        // again.
        assertEquals("", SpUtil.getInstance().getString("token"))
        assertEquals("", SpUtil.getInstance().getString("refresh_token"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_card).visibility)
        assertEquals("登录", main.findViewById<TextView>(R.id.tv_logout).text.toString())
    }

    @Test
    fun withoutATokenShowsTheLoginCardAndOpensLogin() {
        val main = openSettings().get()
        // Without a token, opening the tab starts LoginActivity at once, and the user row also
        // leads to LoginActivity.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_card).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.logout_card).visibility)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(LoginActivity::class.java.name, startedBy(main, R.id.ll_user).component!!.className)
    }

    @Test
    fun versionRowOffersTheServersNewerVersion() {
        signIn("13900000000")
        val main = openSettings().get()
        idleFor(300)
        // The tab shows version 1.0.0, the same version the server gives, so the first check
        // reports that the app is up to date.
        assertEquals("1.0.0", main.findViewById<TextView>(R.id.tv_version).text.toString())
        clickLater(main.findViewById(R.id.version_fl))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" })
        // Once the server gives 1.0.1, the check shows the install dialog naming that version.
        server.setVersion("1.0.1")
        try {
            clickLater(main.findViewById(R.id.version_fl))
            assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.card_confirm) != null })
            assertEquals("安装 1.0.1", dialogText(R.id.tv_version))
        } finally {
            server.setVersion("1.0.0")
        }
        // The help and update rows each open a new dialog saying the feature is not yet open. The
        // reference comparison with the earlier dialog proves that a new one appeared.
        for (row in listOf(R.id.fl_help, R.id.fl_check_update)) {
            val before = ShadowDialog.getLatestDialog()
            clickLater(main.findViewById(row))
            assertTrue(ShadowDialog.getLatestDialog() != before)
            assertEquals("该功能暂未开放", dialogText(R.id.tv_content))
        }
    }

    @Test
    fun versionRowComparesTheVersionsPartByPart() {
        signIn("13900000000")
        val main = openSettings().get()
        idleFor(300)
        try {
            // In 0.99.0, the first part 0 is below 1, so it counts as older even though its second
            // part 99 is above 0. The version 2.0 counts as newer from its first part, though it
            // has one part fewer.
            server.setVersion("0.99.0") // older than 1.0.0
            clickLater(main.findViewById(R.id.version_fl))
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" })
            server.setVersion("2.0")
            clickLater(main.findViewById(R.id.version_fl))
            assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.card_confirm) != null })
            assertEquals("安装 2.0", dialogText(R.id.tv_version))
        } finally {
            server.setVersion("1.0.0")
        }
    }

    @Test
    fun agreementPrivacyContactBillAndCheckoutScreensShowTheirContent() {
        val id = signIn("13900000000")
        val main = openSettings().get()
        assertTrue(profileShown(main, id))
        // Each row opens AgreementActivity, whose content must equal the whole text of the
        // matching asset file.
        for ((row, asset) in listOf(R.id.agreement_fl to "许可协议", R.id.privacy_fl to "隐私保护指引")) {
            val intent = startedBy(main, row)
            assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
            // Builds the started intent into a real activity to check its content.
            val screen = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
            val text = app.assets.open("$asset.txt").bufferedReader().use { it.readText() }
            assertEquals(text, screen.findViewById<TextView>(R.id.tvContent).text.toString())
        }

        val contact = startedBy(main, R.id.contact_us_fl)
        assertEquals(ConnectUsActivity::class.java.name, contact.component!!.className)
        // The contact screen is only set up, so the test passes if that does not throw.
        Robolectric.buildActivity(ConnectUsActivity::class.java, contact).setup()

        // BillActivity (the Java version's): its list is BillActivityTest's
        assertEquals(BillActivity::class.java.name, startedBy(main, R.id.bill_fl).component!!.className)

        // On the checkout screen, clicking 支付 must leave the status text at 未支付.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, startedBy(main, R.id.pay_fl)).setup().get()
        val content = checkout.findViewById<View>(android.R.id.content)
        val status = content.findViewWithText("未支付")
        content.findViewWithText("支付").performClick()
        assertEquals("未支付", status.text.toString())
    }
}
