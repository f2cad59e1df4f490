/*
 * Robolectric tests drive the home tab of MainPageActivity against the AppTest server. Each test
 * opens the activity through open and reaches MainFragment's view as the first item of the tab's
 * ViewPager adapter. Because the server answers arrive later, the tests step the main looper in 20
 * ms frames until a list reaches its expected count. Every activity opened this way is recorded,
 * and close destroys them all in reverse order after each test. The last test swaps RxJava's io
 * scheduler and error handler for its run, then restores both.
 */
package com.quanolio.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.AliPlayer
import com.google.android.material.tabs.TabLayout
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.main.IssuerActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home tab (main_rb): MainPageFragment's tabs and MainFragment's lists against the server. */
class HomeTabTest : AppTest() {
    /**
     * Holds the controller of every activity started through open, in launch order. close walks
     * the list backwards, so the most recent activity is destroyed first.
     */
    private val launched = mutableListOf<ActivityController<*>>()
    /**
     * Launches the activity through AppTest.launch, records its controller for close and returns
     * the activity instance. The intent defaults to a bare one for the class.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).also { launched += it }.get()

    /** Destroyed so that their TV pages leave EventBus (they would answer later tests' WeChat results). */
    @After
    fun close() = launched.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Moves the main looper's clock on by 20 ms and runs whatever becomes due. This lets posted
     * frames and delayed handlers advance between checks.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    /**
     * Polls condition through AppTest.idleUntil, stepping one 20 ms frame before each check. The
     * tests assert the Boolean it returns.
     */
    private fun until(condition: () -> Boolean) = idleUntil { frames(); condition() }
    /**
     * Moves the clock a full second before clicking. Without it, a listener that ignores clicks
     * within a second of the previous one would drop this click.
     */
    private fun click(v: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); v.performClick() }
    /**
     * Returns the next activity the app asked to start. The !! fails the test when nothing was
     * started.
     */
    private fun opened(): Intent = nextStarted()!!

    /**
     * Depth-first search that returns this view if it is a cls, else the first match among the
     * children in order. A leaf that does not match gives null.
     */
    private fun <T : View> View.find(cls: Class<T>): T? = if (cls.isInstance(this)) cls.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { g.getChildAt(it).find(cls) }.firstOrNull() }

    /** The home tab's page (MainPageFragment's view) once MainFragment shows the server's programmes. */
    private fun homePage(): View {
        // The tab page is found in MainPageActivity's fragment manager under a tag equal to the
        // radio button id as a string.
        val activity = open(MainPageActivity::class.java)
        val page = activity.supportFragmentManager.findFragmentByTag(R.id.main_rb.toString())!!.requireView()
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        // The page is ready only when the pager has its three pages and MainFragment's bottom grid
        // has laid out at least one child. Both depend on server answers.
        assertTrue(until { pager.adapter?.count == 3 && main(page).findViewById<GridView>(R.id.gv_bottom).childCount > 0 })
        return page
    }

    /**
     * Takes the fragment that the adapter's getItem(0) returns; requireView throws if that
     * fragment has no view yet.
     */
    private fun main(page: View): View =
        (page.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter).getItem(0).requireView()

    @Test
    fun buildsTheTabsAndShowsTheServersHomeWithMorePagesOnLoadMore() {
        val page = homePage()
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        // The first tab is the home page and the next two carry programme names, matching the
        // adapter's three items checked below.
        assertEquals(listOf("首页", "星河旅人", "青石巷"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val adapter = page.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter
        assertTrue(adapter.getItem(0) is MainFragment && adapter.getItem(1) is TVFragment && adapter.getItem(2) is TVFragment)
        val home = main(page)

        // The fixture counts for the first page are 4 hot cards, 2 modules and 5 programmes. The
        // studio list arrives separately, so it is awaited rather than read at once.
        assertEquals("星河旅人", home.findViewById<TextView>(R.id.tv_main).text.toString())
        assertEquals(4, home.findViewById<GridView>(R.id.grid_hots).adapter.count)
        assertEquals(2, home.findViewById<RecyclerView>(R.id.rv_home_module).adapter!!.itemCount)
        assertTrue(until { home.findViewById<RecyclerView>(R.id.rv_company).adapter!!.itemCount == 2 })
        val programs = home.findViewById<GridView>(R.id.gv_bottom)
        assertEquals(5, programs.adapter.count)

        // scrolled to the end of the content: the refresh layout asks for the next page
        val scroll = home.findViewById<View>(R.id.refresh_layout).find(NestedScrollView::class.java)!!
        // scrollTo clamps to the scroll range, so this leaves the view at its end. The nested
        // scroll of 50 px that follows is what makes the refresh layout load more, growing the
        // grid from 5 to 7.
        scroll.scrollTo(0, 100000)
        (scroll.parent as SwipeRefreshLayout).onNestedScroll(scroll, 0, 50, 0, 0, ViewCompat.TYPE_TOUCH, IntArray(2))
        assertTrue(until { programs.adapter.count == 7 })
    }

    @Test
    fun aFailedHomeRequestIsOnlyLogged() {
        // A status of 500 makes the server fail the banner request; 0 in the finally block
        // restores normal answers for later tests.
        server.fail("api/v1/banners", 500)
        try {
            val home = main(homePage())
            // The rest of the home data still arrives (4 hot cards), and no toast is shown for the
            // failed request.
            assertEquals(4, home.findViewById<GridView>(R.id.grid_hots).adapter.count)
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally { server.fail("api/v1/banners", 0) }
    }

    @Test
    fun itemsOpenTheDetailWithTheirSource() {
        val page = main(homePage())
        // Before sign-in, the buy button leads to LoginActivity instead of the detail screen.
        click(page.findViewById(R.id.tv_buy))
        assertEquals(LoginActivity::class.java.name, opened().component!!.className)

        signIn()
        click(page.findViewById(R.id.tv_buy))
        // Every home entry in the fixture points to programme 1. The default of -1 makes a missing
        // programmeId extra fail the check.
        fun check(source: String, intent: Intent) {
            assertEquals(DetailActivity::class.java.name, intent.component!!.className)
            assertEquals(source, intent.getStringExtra("source"))
            assertEquals(1, intent.getIntExtra("programId", -1))
        }
        check("banner", opened())
        click(page.findViewById<GridView>(R.id.grid_hots).getChildAt(0))
        check("hot", opened())
        // Takes the first module's row, whose own horizontal list holds the module's cards.
        val module = page.findViewById<RecyclerView>(R.id.rv_home_module).getChildAt(0)
        click(module.findViewById<RecyclerView>(R.id.rv_horizontal).getChildAt(0))
        check("module", opened())
        click(page.findViewById<GridView>(R.id.gv_bottom).getChildAt(0))
        check("all", opened())
        // The studio list fills after the other lists, so it is awaited before its first row is
        // clicked.
        assertTrue(until { page.findViewById<RecyclerView>(R.id.rv_company).childCount > 0 })
        click(page.findViewById<RecyclerView>(R.id.rv_company).getChildAt(0))
        val studio = opened()
        assertEquals(IssuerActivity::class.java.name, studio.component!!.className)
        assertEquals(1, studio.getIntExtra("studioId", -1))
    }

    @Test
    fun cardsShowTheAverageRatingAsTheDetailScreenDoes() {
        // 长夜将尽 holds a seed comment's 8; two new users rate it 9 and 8: 25 over 3
        for (score in listOf("9", "8")) { freshUser(); call("POST", "api/v1/comments", "program_id" to "4", "body" to "好看", "score" to score) }
        // Each rating is posted by a new freshUser, so the programme ends with three scores. The
        // expected values follow: 25 / 3 = 8.33, written as "8.3"; half of that is 4.15, which
        // becomes 4 on the bar.
        val page = main(homePage())
        val module = page.findViewById<RecyclerView>(R.id.rv_home_module).getChildAt(1).findViewById<RecyclerView>(R.id.rv_horizontal)
        for (list in listOf<ViewGroup>(page.findViewById<GridView>(R.id.grid_hots), module, page.findViewById<GridView>(R.id.gv_bottom))) {
            // The same programme is looked up by name in the hot grid, the second module's list
            // and the bottom grid. first throws if any of them lacks it.
            val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_program_name).text == "长夜将尽" }
            assertEquals("8.3", card.findViewById<TextView>(R.id.tv_rating).text.toString()) // as the detail screen writes it
            assertEquals(4f, card.findViewById<RatingBar>(R.id.rating_bar).rating) // half of it, to the bar's half star
        }
    }

    @Test
    fun hidingTheHomeTabPausesTheTvPageOnScreenAndShowingItPlaysItAgain() {
        val page = homePage()
        page.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val tv = (page.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter).getItem(1) as TVFragment
        // Reads the private player field by reflection on every call, because it stays null until
        // the TV page has started playing.
        val player = { TVFragment::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(tv) as AliPlayer? }
        assertTrue(until { player()?.isPlaying == true })
        // Choosing another bottom tab hides the home tab; one frame later, the TV page on screen
        // must have paused.
        tv.requireActivity().findViewById<View>(R.id.tv_rb).performClick()
        frames()
        assertFalse(player()!!.isPlaying)
        // Returning to the home tab must start the same player again.
        tv.requireActivity().findViewById<View>(R.id.main_rb).performClick()
        assertTrue(until { player()!!.isPlaying })
    }

    @Test
    fun leavingBeforeTheTabsArriveDropsTheirAnswer() {
        val io = TestScheduler() // holds the requests until the screen is gone
        val errors = mutableListOf<Throwable>()
        // Routes all io-scheduler work into the TestScheduler, so nothing runs until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Collects errors that reach RxJava's global handler instead of letting them escape.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // The screen is fully destroyed while its tab requests are still held.
            launch(MainPageActivity::class.java).pause().stop().destroy()
            // Releases the held requests, so their answers come back after the screen is gone.
            io.triggerActions()
            idleFor(500)
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            // Restores the default schedulers and error handler, so later tests use normal io
            // threads.
            RxJavaPlugins.reset()
        }
    }
}
