/*
 * Robolectric test of the studio labels: from the home tab's more-label link to the list of
 * studios, then a studio's page, then the detail for one of its programmes. open() records every
 * controller it launches so that close() can destroy them after each test. until() moves the clock
 * 20 ms per poll. click() moves it a full second before clicking. texts() collects every TextView
 * string under a view, so rows can be checked by content whatever their layout.
 */
package com.quanolio.app.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Labels (tv_more_label on the home tab): the studios, a studio's page, one of its programmes. */
class LabelActivityTest : AppTest() {
    private val launched = mutableListOf<ActivityController<*>>()
    /**
     * Each controller is added to launched before get(), so teardown reaches every screen opened
     * here.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).also { launched += it }.get()

    /** Destroyed so that their TV pages leave EventBus (they would answer later tests' WeChat results). */
    @After
    fun close() = launched.reversed().forEach { it.pause().stop().destroy() }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    private fun until(condition: () -> Boolean) = idleUntil { frames(); condition() }
    private fun click(v: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); v.performClick() }
    /**
     * Recurses depth-first. For example, a group holding TextView "a" and a group with TextView
     * "b" gives ["a", "b"]. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun studiosOpenTheirPageAndItsProgrammesTheDetail() {
        signIn()
        val home = open(MainPageActivity::class.java)
        // The home fragment is tagged with the tab id as a string, and the pager inside its view
        // is found after the adapter is set.
        val pager = home.supportFragmentManager.findFragmentByTag(R.id.main_rb.toString())!!.requireView().findViewById<ViewPager>(R.id.viewpager)
        assertTrue(until { pager.adapter != null })
        click((pager.adapter as FragmentPagerAdapter).getItem(0).requireView().findViewById(R.id.tv_more_label))

        val labels = open(LabelActivity::class.java, nextStarted()!!)
        val studios = labels.findViewById<RecyclerView>(R.id.rv_label)
        // Exactly three studio rows must appear. containsAll checks the names without relying on
        // their order.
        assertTrue(until { studios.childCount == 3 })
        assertTrue(texts(studios).containsAll(listOf("晨光影业", "青禾工作室", "远帆映画")))
        click(studios.getChildAt(0))

        val intent = nextStarted()!!
        assertEquals(IssuerActivity::class.java.name, intent.component!!.className)
        val issuer = open(IssuerActivity::class.java, intent)
        val programs = issuer.findViewById<RecyclerView>(R.id.rv_issuer)
        // The first studio's page must show its name and its three programmes.
        assertTrue(until { programs.childCount == 3 })
        assertEquals("晨光影业", issuer.findViewById<TextView>(R.id.tv_studio_name).text.toString())
        assertTrue(texts(programs).containsAll(listOf("星河旅人", "雾城往事", "晚灯")))
        click(programs.getChildAt(0))

        val detail = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The first programme row must open the detail screen with programmeId 1. The -1 default
        // makes a missing extra fail the test.
        assertEquals(1, detail.getIntExtra("programId", -1))
    }
}
