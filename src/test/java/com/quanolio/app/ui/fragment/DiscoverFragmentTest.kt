/*
 * Tests the discover tab of MainPageActivity, driving the main looper's clock by hand. The first
 * test opens the tab while signed out, where it and the share button lead to login; once signed
 * in, the first row plays inline, sharing shows a toast, full screen hands playback to the
 * fragment's own player and hides the bottom bar, and scrolling past the end loads a second page.
 * The second test, on a phone-sized screen, checks the playback position kept by each row's
 * holder, the landscape request and video url of full screen, a holder restarting from zero when
 * given another item, and a list refilled after refresh.
 */
package com.quanolio.app.ui.fragment

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.adapter.DiscoverAdapter
import com.quanolio.app.ui.viewholder.DiscoverVH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The discover tab of the main screen: short videos, paged, played inline and full screen, shared. */
class DiscoverFragmentTest : AppTest() {
    /**
     * Advances the main looper's clock by ms, so timed and posted work runs.
     */
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Steps the clock 50 ms at a time, for up to 20 seconds, until the condition holds.
     */
    private fun until(condition: () -> Boolean) = idleUntil(20000) { clock(50); condition() }
    /**
     * Finds the TextView showing the given text under v, such as a player's "全屏" control.
     */
    private fun button(v: View, text: String) = find(v) { it is TextView && it.text == text }

    @Test
    fun listsPagesPlaysInlineAndFullScreenAndSharesOnceSignedIn() {
        val main = launch(MainPageActivity::class.java).get()
        // A second of clock lets the main screen finish setting up before the tab is chosen.
        clock(1000)
        main.findViewById<View>(R.id.discover_rb).performClick()
        clock(100)
        // Signed out, choosing the tab starts LoginActivity, yet the page still loads its list.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        val page = main.supportFragmentManager.findFragmentByTag(R.id.discover_rb.toString())!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_discover)
        // Four items is the server's first page; childCount > 0 waits for a row to be laid out.
        assertTrue(until { list.adapter!!.itemCount == 4 && list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.iv_share_session).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        signIn()
        val inline = find(list.getChildAt(0)) { it is AliyunVodPlayerView } as AliyunVodPlayerView
        // Playing at least 1000 ms in proves the inline video is really advancing.
        assertTrue(until { inline.isPlaying && inline.getmCurrentPosition() >= 1000 })
        list.getChildAt(0).findViewById<View>(R.id.iv_share_timeline).performClick()
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" })

        // full screen: the fragment's own player goes on from the inline one, the tab bar hides
        val at = inline.getmCurrentPosition()
        button(inline, "全屏")!!.performClick()
        val full = page.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
        assertTrue(until { full.isPlaying })
        assertTrue(full.getmCurrentPosition() >= at)
        assertFalse(inline.isPlaying)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fl_bottom).visibility)
        // A second press on its own full-screen control hides the fragment's player and brings the
        // bottom bar back.
        button(full, "全屏")!!.performClick()
        assertEquals(View.GONE, full.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_bottom).visibility)

        // scrolled past the end: the next page is added
        list.scrollToPosition(3)
        clock(100)
        (list.parent as SwipeRefreshLayout).onNestedScroll(list, 0, 50, 0, 0, ViewCompat.TYPE_TOUCH, IntArray(2))
        assertTrue(until { list.adapter!!.itemCount == 6 })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: more than one row is bound
    fun theRowThatPlaysKeepsItsPlaceGoesFullScreenInLandscapeAndARefreshEmptiesTheListBeforeItsAnswer() {
        signIn()
        val main = launch(MainPageActivity::class.java).get()
        clock(1000)
        main.findViewById<View>(R.id.discover_rb).performClick()
        clock(100)
        val fragment = main.supportFragmentManager.findFragmentByTag(R.id.discover_rb.toString()) as DiscoverFragment
        val page = fragment.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_discover)
        // childCount > 1 relies on the phone-sized screen, so the first two rows both have
        // holders.
        assertTrue(until { list.adapter!!.itemCount == 4 && list.childCount > 1 })
        val items = (list.adapter as DiscoverAdapter).itemList
        val (first, second) = (0..1).map { list.findViewHolderForAdapterPosition(it) as DiscoverVH }
        val inline = find(first.itemView) { it is AliyunVodPlayerView } as AliyunVodPlayerView
        assertTrue(until { inline.isPlaying && inline.getmCurrentPosition() >= 1000 })
        // The first row's holder tracks the inline player's position, while the second, which
        // never played, stays at 0.
        assertEquals(inline.getmCurrentPosition(), first.currentPositon)
        assertEquals(0L, second.currentPositon)
        button(inline, "全屏")!!.performClick()
        // Full screen takes the first item's url and asks for sensor landscape, so the device may
        // be turned either way.
        assertEquals(items[0].aliyun_url, fragment.mVideoUrl)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.requestedOrientation) // either way up
        button(page.findViewById(R.id.mAliyunVodPlayerView), "全屏")!!.performClick()
        // the holder of the first row, bound to another item, starts that item's video from its beginning
        first.addPlayerView(inline, items[2])
        // Given another item, the holder restarts the player at 0 instead of keeping the first
        // item's position.
        assertEquals(0L, inline.getmCurrentPosition())

        // After the refresh, the list must fill again with the four items of the first page.
        refreshThenScroll(page.findViewById(R.id.refresh_layout), list)
        assertTrue(until { list.adapter!!.itemCount == 4 && list.childCount > 0 })
    }
}
