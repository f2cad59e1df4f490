/*
 * Robolectric tests of SMS-code sign-in, registration with an invite code, the agreement texts,
 * screens that require sign-in, and token refresh. They use the `server` object from AppTest to
 * read issued codes, expire codes or tokens, and force endpoint failures. The small helpers move
 * the main-looper clock before each click and wait on the latest toast. After each step the tests
 * check either the intent returned by nextStarted() or the values saved through SpUtil. Tests that
 * force a failure reset it in a finally block, so later tests see a working server.
 */
package com.quanolio.app.ui.activity.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.setting.TopUpRecordActivity
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class LoginActivityTest : AppTest() {
    /**
     * A getter rather than a stored value, so SpUtil.getInstance() is looked up again on every
     * read.
     */
    private val sp get() = SpUtil.getInstance()

    /** OneClickListener drops clicks within a second of the last: the clock moves on before each click. */
    private fun click(activity: android.app.Activity, id: Int) {
        // 1100 ms rather than exactly 1000 leaves a margin past the one-second window, so
        // back-to-back clicks in one test all register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(id).performClick()
    }

    private fun type(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    /**
     * Returns the idleUntil result so callers can wrap it in assertTrue. If the same text is
     * already the latest toast, this matches at once.
     */
    private fun toastIs(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Checks for the success toast, so a refused send fails the test here instead of at the later
     * code lookup.
     */
    private fun sendCode(activity: LoginActivity, mobile: String) {
        type(activity, R.id.et_phone, mobile)
        click(activity, R.id.send_code_card)
        assertTrue(toastIs("验证码发送成功，请注意查收"))
    }

    @Test
    fun codeSignsInAndReturnsToTheMainPage() {
        val mobile = "13900000000"
        val activity = launch(LoginActivity::class.java).get()
        sendCode(activity, mobile)
        // A 100 ms step is enough for the label to read 59 seconds with the button disabled. The
        // 61 s step then passes the whole minute, after which the retry label shows and the button
        // is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("59秒", activity.findViewById<TextView>(R.id.send_code_tv).text.toString())
        assertTrue(!activity.findViewById<View>(R.id.send_code_card).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", activity.findViewById<TextView>(R.id.send_code_tv).text.toString())
        assertTrue(activity.findViewById<View>(R.id.send_code_card).isEnabled)

        // The code is read back from the server's record for this number, so the test does not
        // depend on any fixed code.
        type(activity, R.id.et_verification_code, server.lastCode(mobile))
        click(activity, R.id.login_card)
        // Sign-in answers asynchronously, so the test polls for finishing and then for the saved
        // userId, which must equal the server's id for this mobile.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(MainPageActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(idleUntil { sp.getInt("userId") == server.userId(mobile) })
        assertEquals(mobile, sp.getString("mobile"))
        assertTrue(sp.getString("token").isNotEmpty() && sp.getString("refresh_token").isNotEmpty())
    }

    @Test
    fun refusesEmptyInputAndWrongOrLostCodes() {
        val activity = launch(LoginActivity::class.java).get()
        click(activity, R.id.send_code_card)
        assertTrue(toastIs("请填写正确的手机号"))
        type(activity, R.id.et_phone, "13800000000")
        click(activity, R.id.login_card)
        assertTrue(toastIs("请填写正确的验证码"))

        sendCode(activity, "13800000000")
        val code = server.lastCode("13800000000")
        // Picks a code that is sure to differ from the real one: if the real code is 000000, type
        // 111111, otherwise type 000000.
        type(activity, R.id.et_verification_code, if (code == "000000") "111111" else "000000")
        click(activity, R.id.login_card)
        assertTrue(toastIs("验证码错误"))

        // Once codes are expired, the real code gets the expiry toast, and no screen is started.
        server.expireCodes()
        type(activity, R.id.et_verification_code, code)
        click(activity, R.id.login_card)
        assertTrue(toastIs("验证码已失效，请重新获取"))
        assertNull(nextStarted())

        // a check that fails on the server is told as the screen tells a refused code
        server.fail("api/v1/users/code/verify", 500)
        // The finally block sets the status back to 0 even if the assertion throws, so the forced
        // 500 does not leak into later tests.
        try {
            click(activity, R.id.login_card)
            assertTrue(toastIs("HTTP 500 Internal Server Error"))
        } finally { server.fail("api/v1/users/code/verify", 0) }
    }

    @Test
    fun agreementAndPrivacyTextsOpen() {
        val activity = launch(LoginActivity::class.java).get()
        // Maps each view id to the base name of an asset file. The dialog each click opens must
        // show exactly that file's text.
        val texts = mapOf(R.id.tv_xuke to "许可协议", R.id.tv_yinsi to "隐私保护指引")
        for ((id, asset) in texts) {
            // Remembering the previous dialog keeps the second round from matching the dialog the
            // first round opened.
            val before = ShadowDialog.getLatestDialog()
            click(activity, id)
            assertTrue(idleUntil(15000) { ShadowDialog.getLatestDialog() != before })
            val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString()
            val expected = app.assets.open("$asset.txt").bufferedReader().use { it.readText() }
            assertEquals(expected, shown)
        }
    }

    @Test
    fun numberWithoutAccountRegistersWithAnInviteCode() {
        // Builds an 11-digit number that has probably never been used. For example, nanoTime
        // 123456789012 % 100000000 = 56789012, which gives 13756789012. Numbers below eight digits
        // are zero-padded.
        val mobile = "137" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val login = launch(LoginActivity::class.java).get()
        sendCode(login, mobile)
        type(login, R.id.et_verification_code, server.lastCode(mobile))
        click(login, R.id.login_card)
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val invite = nextStarted()!!
        assertEquals(InviteActivity::class.java.name, invite.component!!.className)
        assertEquals(mobile, invite.getStringExtra("mobile"))

        // The invite intent is launched as a real activity. Submitting a code from it must reach
        // the main page and create a server account with a positive id.
        val activity = launch(InviteActivity::class.java, invite).get()
        type(activity, R.id.et_invite, "8A3F2K")
        click(activity, R.id.login_card)
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainPageActivity::class.java.name, nextStarted()!!.component!!.className)
        val id = server.userId(mobile)
        assertTrue(id > 0)
        assertTrue(idleUntil { sp.getInt("userId") == id })
    }

    @Test
    fun screensThatNeedAUserOpenLoginWithoutAToken() {
        // Marks the first run as done before the main page starts.
        SpUtil.getInstance().editBoolean("isFirstRun", false)
        val controller = launch(MainPageActivity::class.java)
        val main = controller.get()
        // Each tab is clicked without a token. nextStarted() consumes the intent, so each round
        // sees only its own login start.
        for (tab in listOf(R.id.discover_rb, R.id.record_rb, R.id.mine_rb)) {
            main.findViewById<View>(tab).performClick()
            assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
            assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        }
        // back from the sign-in screen shows the home tab
        launch(LoginActivity::class.java).get().onBackPressed()
        // The intent that the login screen's back press started is handed to the existing main
        // page, and a pause/resume cycle follows. The test then waits for the home tab to show.
        controller.newIntent(nextStarted()).pause().resume()
        assertTrue(idleUntil { main.supportFragmentManager.findFragmentByTag("${R.id.main_rb}")?.isVisible == true })
        assertTrue(idleUntil { main.findViewById<View>(R.id.tv_buy) != null })
        click(main, R.id.tv_buy)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheRequestRetried() {
        // Signs in and gives that account coins before its tokens are expired.
        server.addCoins(signIn("13900000000"), 6)
        val old = sp.getString("token")
        server.expireTokens()
        val activity = launch(TopUpRecordActivity::class.java).get()
        // The latest toast is the failure message, so any error toast shows if the list never
        // fills.
        assertTrue("" + ShadowToast.getTextOfLatestToast(), idleUntil { activity.findViewById<RecyclerView>(R.id.rv_top_up_record).adapter!!.itemCount > 0 })
        // The refresh must replace the token with no toast and no login screen.
        assertTrue(sp.getString("token").isNotEmpty() && sp.getString("token") != old)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
        // two requests at once (as the settings tab's profile): one refreshes, the other takes its token, and both get through
        server.expireTokens()
        // invokeAll waits for both calls. get() rethrows a failed call, so either request failing
        // fails the test.
        Executors.newFixedThreadPool(2).run {
            invokeAll(List(2) { Callable { NetWork.service.getUser().blockingFirst() } }).forEach { it.get() }
            shutdown()
        }
        assertTrue(sp.getString("token").isNotEmpty())
        assertNull(nextStarted())
    }

    @Test
    fun failedRefreshClearsTheTokenAndOpensLoginOnce() {
        // the refresh answers 1011 for a revoked refresh token, or HTTP 401 itself (its request goes through the same interceptor)
        for (refused in listOf({ server.revokeRefreshTokens() }, { server.fail("api/v1/authorizations/current", 401) })) try {
            // Reset at the start of each round, so both refusal kinds run from the same state.
            NetWork.isLogin = false
            signIn("13800000000")
            server.expireTokens()
            refused()
            launch(TopUpRecordActivity::class.java)
            assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
            val login = nextStarted()!!
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            // The login intent must carry FLAG_ACTIVITY_NEW_TASK, and the saved token must be
            // emptied.
            assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            assertEquals("", sp.getString("token"))
            // A second signed-out launch must start nothing within a second, which is the "once"
            // in the name.
            launch(TopUpRecordActivity::class.java)
            idleFor(1000)
            assertNull(nextStarted())
        } finally { server.fail("api/v1/authorizations/current", 0) }
    }
}
