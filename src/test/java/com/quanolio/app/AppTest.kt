package com.quanolio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.utils.SpUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welvanex.jupai.net.NetWork
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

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
            // Started once per sandbox, so later classes in the same sandbox reuse it. base_url is
            // set again for every class because a class in another sandbox may have pointed this
            // JVM-wide setting at its own server.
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
        // isLogin is a static flag, so a sign-in from an earlier test would otherwise still be in
        // effect.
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

    /** A new account (sign-up with a seed user's invite code), signed in: a test that changes server state changes only it; returns its id. */
    fun freshUser(): Int {
        // This gives a number from 13610000000 to 13699999998. A repeat of an earlier account is
        // unlikely but not ruled out.
        val mobile = "136" + (10000000 + (Math.random() * 89999999).toInt())
        // The steps run in this order: the key from the first answer goes into the verification,
        // which uses the code the server last recorded for this number.
        val key = call("POST", "api/v1/verificationCodes", "mobile" to mobile)["key"].asString
        call("POST", "api/v1/users/code/verify", "verification_key" to key, "verification_code" to server.lastCode(mobile))
        call("POST", "api/v1/users", "mobile" to mobile, "invite_code" to "8A3F2K")
        return signIn(mobile)
    }

    /** Asks the server as the signed-in user (if any). */
    fun call(method: String, path: String, vararg form: Pair<String, String>): JsonObject =
        (URL(server.baseUrl() + path + "?" + form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") })
            .openConnection() as HttpURLConnection).run {
            requestMethod = method
            // The Authorization header is added only when a token is stored, so calls made before
            // signIn go without one.
            SpUtil.getInstance().getString("token").takeIf { it.isNotEmpty() }?.let { setRequestProperty("Authorization", "Bearer $it") }
            // inputStream throws for an error status, so a failing call fails the test instead of
            // yielding an object.
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }

    /** Runs the main looper (where the app's network answers arrive) until the condition holds or time runs out. */
    fun idleUntil(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // This runs what is due on the main looper now. Answers come from other threads, so
            // the sleep gives them time to be posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        // One last check after the deadline counts a condition that became true during the final
        // sleep.
        return condition()
    }

    /**
     * The condition never holds, so this just runs the looper for the given time and always
     * returns false.
     */
    fun idleFor(millis: Long) = idleUntil(millis) { false }

    /** Pulls the list's page to refresh, then scrolls the list before the answer comes (the request is held till then). */
    fun refreshThenScroll(refresh: SmartRefreshLayout, list: RecyclerView) {
        val io = TestScheduler()
        // Only the subscription made by autoRefresh lands on this scheduler. Its request waits
        // there until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            refresh.autoRefresh()
            shadowOf(Looper.getMainLooper()).idle()
            list.scrollBy(0, 500)
        } finally {
            // The reset happens in finally so that later subscriptions, in this test or the next,
            // use the real io scheduler again.
            RxJavaPlugins.reset()
        }
        // The held request runs only after the scroll, so the list is scrolled while the refresh
        // is still unanswered.
        io.triggerActions()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().visible().also { launched += it }

    /** Ends what the test launched, so that nothing of it (EventBus subscribers, players) reaches the next test. */
    @After
    fun destroyLaunched() = launched.forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Starts the detail screen and lays it out before any server answer is handled, as on a device, where the first
     * frame comes long before the answers (here the looper would hand them over first, before the pager made its pages).
     * Ended after the test, as what launch starts.
     */
    fun openDetail(intent: Intent): DetailActivity {
        // The steps of setup() without visible(): the window is added and laid out by hand below,
        // before the looper hands over any answer.
        val c = Robolectric.buildActivity(DetailActivity::class.java, intent).create().start().postCreate(null).resume().also { launched += it }
        val decor = c.get().window.decorView
        // makeVisible adds mDecor to the window manager, which creates the ViewRootImpl looked up
        // next.
        ReflectionHelpers.setField(c.get(), "mDecor", decor)
        ReflectionHelpers.callInstanceMethod<Any>(c.get(), "makeVisible")
        val root = ReflectionHelpers.getField<List<ViewRootImpl>>(WindowManagerGlobal.getInstance(), "mRoots").first { it.view === decor }
        // A single traversal (measure, layout, draw) is run directly, so the pager has made its
        // pages before the answers are handled.
        ReflectionHelpers.callInstanceMethod<Any>(root, "doTraversal")
        return c.visible().get()
    }

    /** The first view in the tree under v (v included) that matches, or null. */
    fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
