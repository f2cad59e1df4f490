/*
 * Drives the search screen against the test server: it is reached from the home tab's search card,
 * and a query is submitted through the keyboard's search action on the text field, after which
 * results, history and failures are checked. Every activity opened through open is recorded in
 * launched, so close can tear them all down after each test. The clock helpers advance the main
 * looper in small steps, so posted work, network callbacks and list layouts run before each check.
 */
package com.quanolio.app.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Search (search_card on the home tab): results from the server, the history kept in SpUtil. */
class SearchActivityTest : AppTest() {
    /**
     * Controllers of every activity a test opened, in opening order; close walks them backwards,
     * so a screen is destroyed before the one it was started from.
     */
    private val launched = mutableListOf<ActivityController<*>>()
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).also { launched += it }.get()

    /** Destroyed so that their TV pages leave EventBus (they would answer later tests' WeChat results). */
    @After
    fun close() = launched.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Advances the main looper's clock by 20 ms, so posted work and layout passes run; until
     * repeats this until the condition holds or idleUntil stops waiting.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    private fun until(condition: () -> Boolean) = idleUntil { frames(); condition() }
    /**
     * A whole second of main-looper time passes before the click, so work still pending from the
     * previous step runs first.
     */
    private fun click(v: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); v.performClick() }
    /**
     * Collects the text of every TextView under v, depth first and in child order; for flow_layout
     * holding two entries this gives their two labels in layout order.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** Opens the search screen from the home tab's search card. */
    private fun openSearch(): SearchActivity {
        val home = open(MainPageActivity::class.java)
        // The home fragment is found by the string form of its radio button id; its pager gets an
        // adapter only once the fragment has set up, hence the wait below.
        val pager = home.supportFragmentManager.findFragmentByTag(R.id.main_rb.toString())!!.requireView().findViewById<ViewPager>(R.id.viewpager)
        assertTrue(until { pager.adapter != null })
        // Page 0 of the pager is the home page whose view holds search_card.
        val main = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView()
        click(main.findViewById(R.id.search_card))
        val intent = nextStarted()!!
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        return open(SearchActivity::class.java, intent)
    }

    /**
     * Sets the text first and then fires the search editor action, which is what the listener
     * reads.
     */
    private fun SearchActivity.search(text: String) {
        findViewById<EditText>(R.id.et_search).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    @Test
    fun searchesTheServerAndOpensAResult() {
        val search = openSearch()
        val results = search.findViewById<RecyclerView>(R.id.rv_search)
        search.search("雾城")
        assertTrue(until { results.childCount == 1 })
        assertTrue(texts(results).contains("雾城往事"))

        // an empty query is sent as it is: the server's whole list, first page, and no history entry
        search.search("")
        // Five items is the server's whole first page; childCount > 0 waits for rows to be laid
        // out so getChildAt(0) below has a view. The history still holds only the first query.
        assertTrue(until { results.adapter!!.itemCount == 5 && results.childCount > 0 })
        assertEquals(listOf("雾城"), SpUtil.getInstance().historyList)

        // Signed out, a result opens LoginActivity; after signIn the same row opens DetailActivity
        // with source "search" and the first row's program id, 1.
        click(results.getChildAt(0))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        signIn()
        click(results.getChildAt(0))
        val detail = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("search", detail.getStringExtra("source"))
        assertEquals(1, detail.getIntExtra("programId", -1))

        // a failed search is skipped quietly
        server.fail("api/v1/programs", 500)
        // The finally block lifts the failure even if an assertion throws, so later requests reach
        // the server again.
        try {
            search.search("星河")
            idleFor(1000)
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally { server.fail("api/v1/programs", 0) }
    }

    @Test
    fun keepsShowsAndClearsTheHistory() {
        var search = openSearch()
        assertEquals(View.GONE, search.findViewById<View>(R.id.fl_search_history).visibility)
        search.search("星河")
        search.search("青石")
        // Finishing and opening a fresh SearchActivity makes the history come from SpUtil rather
        // than from the old screen.
        search.finish()

        search = open(SearchActivity::class.java)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.fl_search_history).visibility)
        // Newest first: "青石" was searched after "星河".
        assertEquals(listOf("青石", "星河"), texts(search.findViewById(R.id.flow_layout)))

        // The delete icon asks for confirmation in a dialog; card_view is the button that
        // confirms, after which both the frame and the stored list are empty.
        click(search.findViewById(R.id.iv_delete_search))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.card_view))
        assertEquals(View.GONE, search.findViewById<View>(R.id.fl_search_history).visibility)
        assertEquals(emptyList<String>(), SpUtil.getInstance().historyList)
    }
}
