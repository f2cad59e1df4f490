package com.quanolio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

/**
 * Base of the tests that run the app against the backend stand-in: one server for the test run (per sandbox), the app's
 * base_url setting pointed at it, the app's key-value store bound to each test's application.
 * Every test that runs the app extends it, so that the app meets the server from its first request.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer

        /**
         * A test class with another Robolectric configuration (e.g. native graphics) runs in a sandbox of its own,
         * with its own server: base_url, a JVM-wide setting, is pointed at this sandbox's server for each class.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) server = BackendServer().also { it.start(0) }
            System.setProperty("base_url", server.baseUrl())
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshApp() {
        // SpUtil and NetWork are singletons that outlive the application Robolectric makes anew for each test
        SpUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SpUtil.getInstance(app)
        NetWork.isLogin = false
    }

    /** Signs in as the user with this number, as LoginPresenter stores it; returns the user's id. */
    fun signIn(mobile: String = "13800000000"): Int {
        val tokens = server.signIn(mobile)
        val id = server.userId(mobile)
        SpUtil.getInstance().editToken(tokens[0])
        SpUtil.getInstance().editString("refresh_token", tokens[1])
        SpUtil.getInstance().editInt("userId", id)
        SpUtil.getInstance().editString("mobile", mobile)
        return id
    }

    /** Runs the main looper (where the app's network answers arrive) until the condition holds or time runs out. */
    fun idleUntil(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }

    fun idleFor(millis: Long) = idleUntil(millis) { false }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().visible().also { launched += it }

    /** Ends what the test launched, so that nothing of it (EventBus subscribers, players) reaches the next test. */
    @After
    fun destroyLaunched() = launched.forEach { runCatching { it.pause().stop().destroy() } }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
