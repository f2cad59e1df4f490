/*
 * Launches MainPageActivity to test the first-run agreement dialog and the version dialog. Every
 * screen opened through open is kept and destroyed in reverse order after each test. The server's
 * version is changed within a test and set back to 1.0.0 in a finally block, so later tests see it
 * unchanged.
 */
package com.quanolio.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.widget.dialog.VersionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The start: the first-run agreement and the version check against the server. */
class AppStartTest : AppTest() {
    private val launched = mutableListOf<ActivityController<*>>()
    /**
     * Records each controller it launches so that close can take it down. The default intent
     * targets cls from the test's application.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).also { launched += it }.get()

    /** Destroyed so that their TV pages leave EventBus (they would answer later tests' WeChat results). */
    @After
    fun close() = launched.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun agreeingKeepsTheAgreementClosedOnTheNextStart() {
        open(MainPageActivity::class.java)
        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(agreement.isShowing)
        agreement.findViewById<View>(R.id.card_agree).performClick()
        assertFalse(agreement.isShowing)

        val next = open(MainPageActivity::class.java)
        idleFor(1000) // the version check answers (the seed's version is not newer: no dialog)
        // The second launch must show no new dialog. The latest dialog is still the agreement
        // dismissed above, so assertSame fails if either the agreement or a version dialog appears
        // again.
        assertSame(agreement, ShadowDialog.getLatestDialog())
        assertFalse(next.isFinishing)
    }

    @Test
    fun decliningClosesTheApp() {
        val activity = open(MainPageActivity::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_not_agree).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheVersionDialog() {
        // Compared part by part, 0.99.0 loses at the first part to the app's 1.x version before 99
        // is looked at. The app version must start with 1, since 1.0.0 is not newer and 1.0.2 is.
        server.setVersion("0.99.0") // older, compared part by part
        try {
            open(MainPageActivity::class.java)
            idleFor(1000)
            assertFalse(ShadowDialog.getLatestDialog() is VersionDialog)
            server.setVersion("1.0.2")
            open(MainPageActivity::class.java)
            assertTrue(idleUntil { ShadowDialog.getLatestDialog() is VersionDialog })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The button text carries the version the server reports.
            assertEquals("安装 1.0.2", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
        } finally {
            server.setVersion("1.0.0")
        }
    }
}
