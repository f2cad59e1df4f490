package com.quanolio.app.ui.activity.main

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.fragment.clickLater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The poster the detail screen's share dialog makes: shown, shared to WeChat, saved to the gallery.
 * Native graphics: saving has MediaStore decode the saved file, which the legacy mode cannot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosterShareActivityTest : AppTest() {
    /**
     * Runs the given milliseconds of main-looper time.
     */
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Polls with a limit of 20000 rather than the default, moving the clock 100 ms before each
     * try.
     */
    private fun until(condition: () -> Boolean) = idleUntil(20000) { clock(100); condition() }

    @Test
    fun showsSharesAndSavesThePoster() {
        signIn()
        val detail = openDetail(Intent(app, DetailActivity::class.java).putExtra("programId", 1).putExtra("source", "all"))
        assertTrue(until { detail.findViewById<TextView>(R.id.tv_detail_title)?.text == "星河旅人" })
        clickLater(detail.findViewById(R.id.iv_share))
        clickLater(ShadowDialog.getLatestDialog().findViewById(R.id.ll_create_poster))
        // The poster screen is started from the dialog's intent, which is launched by hand.
        val poster = launch(PosterShareActivity::class.java, nextStarted()!!).get()

        // The poster image arrives later, so the wait is for its drawable.
        assertTrue(until { poster.findViewById<ImageView>(R.id.iv_poster).drawable != null })
        for (target in listOf(R.id.ll_poster_session, R.id.ll_poster_timeline)) {
            // The toast is cleared so that the check reads this click's notice only.
            ShadowToast.reset()
            clickLater(poster.findViewById(target))
            // no WeChat on this device: the share stops with the app's notice
            assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        }
        // The one path the save writes: the camera folder under shared storage.
        val saved = File(Environment.getExternalStorageDirectory(), "DCIM/夺金海报.jpg")
        ShadowToast.reset()
        clickLater(poster.findViewById(R.id.ll_save_camera)) // no camera folder yet: the file cannot be written
        // A failed write shows no toast and tells the media scanner nothing.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
        saved.parentFile!!.mkdirs() // a phone's shared storage has its camera folder
        clickLater(poster.findViewById(R.id.ll_save_camera))
        assertEquals("海报已保存到相册", ShadowToast.getTextOfLatestToast())
        assertTrue(saved.length() > 0)
        // in the gallery, and the media scanner told of the file
        assertTrue(shadowOf(app.contentResolver).insertStatements.any {
            it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI && it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == "夺金海报.jpg"
        })
        // The scanner broadcast names the very file written.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data!!.path == saved.path })
    }
}
