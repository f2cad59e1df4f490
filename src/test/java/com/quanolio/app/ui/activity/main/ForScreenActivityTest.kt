/*
 * Tests casting a programme to the DLNA renderer that the test environment offers. clock() moves
 * the main looper on. until() polls in 100 ms steps for up to 20 s, so the activity's delayed
 * posts run while it waits. seconds() turns an mm:ss label into a count of seconds. The first test
 * goes through the full flow of playback, device choice, player controls and teardown. The second
 * connects a device before the media path exists and then supplies the path.
 */
package com.quanolio.app.ui.activity.main

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.fragment.clickLater
import com.ykbjson.lib.screening.bean.MediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Casting to a TV: the detail screen's cast button, then ForScreenActivity with the DLNA renderer it finds. */
class ForScreenActivityTest : AppTest() {
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun until(condition: () -> Boolean) = idleUntil(20000) { clock(100); condition() }
    /**
     * Folds minutes into seconds. For example, "03:00" gives 0*60+3 = 3, then 3*60+0 = 180, and
     * "01:05" gives 65.
     */
    private fun seconds(t: TextView) = t.text.split(":").fold(0) { s, p -> s * 60 + p.toInt() }

    @Test
    fun castsTheEpisodeAndControlsTheRenderer() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val detail = launch(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("programId", 1).putExtra("source", "all")).get()
        val player = detail.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
        // Waits for at least one second of local playback, so the position handed to the cast
        // screen is not zero.
        assertTrue(until { player.isPlaying && player.getmCurrentPosition() >= 1000 })
        (find(player) { it is TextView && it.text == "投屏" } as View).performClick()
        val intent = nextStarted()!!
        // The position is in milliseconds. It must carry over the at-least-1000 played above.
        val at = intent.getLongExtra("currentPosition", 0)
        assertTrue(at >= 1000)
        val screen = launch(ForScreenActivity::class.java, intent)
        val cast = screen.get()

        val devices = cast.findViewById<RecyclerView>(R.id.rv_for_screen)
        assertTrue(until { devices.childCount == 1 && cast.findViewById<TextView>(R.id.tv_search_screen_state).text == "已搜索到设备" })
        devices.getChildAt(0).performClick()
        assertTrue(until { cast.findViewById<View>(R.id.fl_screen_play).visibility == View.VISIBLE })
        assertEquals("DLNA Renderer", cast.findViewById<TextView>(R.id.tv_screen_name).text.toString())
        // the media the video's origin names (its file decoded twice), and the length the server gives for the episode
        assertEquals(server.mediaUrl(intent.getStringExtra("videoId")), ReflectionHelpers.getField<MediaInfo>(cast.mDLNAPlayer, "media").uri)
        assertEquals("03:00", cast.findViewById<TextView>(R.id.tv_duration).text.toString())
        // fast forward goes on from where the phone was; the renderer's position shows; pause holds it
        cast.findViewById<View>(R.id.iv_fast_forward).performClick()
        val position = cast.findViewById<TextView>(R.id.tv_position)
        // Fast forward adds 10 s to the phone's position. With at = 1500, the label must reach
        // (1500+10000)/1000 = 11 seconds, using integer division. The player state must then read
        // 1.
        assertTrue(until { seconds(position) >= (at + 10000) / 1000 && cast.mDLNAPlayer!!.currentState == 1 })
        clickLater(cast.findViewById(R.id.fl_play_pause))
        // Pausing moves the state from 1 to 2. Playing again moves it back to 1, and closing moves
        // it to 3.
        assertEquals(2, cast.mDLNAPlayer!!.currentState)
        clock(1100) // the next poll
        // The position is read once paused, and 2 s later it must not have moved.
        val paused = seconds(position).also { clock(2000) }
        assertEquals(paused, seconds(position))
        clickLater(cast.findViewById(R.id.fl_play_pause)) // plays on
        assertEquals(1, cast.mDLNAPlayer!!.currentState)
        assertTrue(until { seconds(position) > paused })
        cast.findViewById<View>(R.id.iv_large_volume).performClick()
        idleFor(100)
        assertEquals(31, ReflectionHelpers.getField<Int>(cast.mDLNAPlayer, "volume")) // the renderer's, one step up from 30
        clickLater(cast.findViewById(R.id.iv_close))
        assertEquals(3, cast.mDLNAPlayer!!.currentState)
        assertTrue(cast.isFinishing)
        // Drives the lifecycle down to destroy before checking the handler.
        screen.pause().stop().destroy()
        assertFalse(ReflectionHelpers.getField<Handler>(cast, "mHandler").hasCallbacks(cast.mPositionRunnable)) // no position poll after
    }

    @Test
    fun aDeviceConnectedBeforeTheMediaPathPlaysOnceThePathComes() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // a video the server does not know: no path comes for it
        val cast = launch(ForScreenActivity::class.java, Intent(app, ForScreenActivity::class.java).putExtra("videoId", "none")).get()
        val devices = cast.findViewById<RecyclerView>(R.id.rv_for_screen)
        assertTrue(until { devices.childCount == 1 })
        devices.getChildAt(0).performClick()
        assertTrue(until { cast.findViewById<View>(R.id.fl_screen_play).visibility == View.VISIBLE })
        // Looks up the first video id of programme 1 from the server. Handing it to the presenter
        // must start playback (state 1) with that video's media URL.
        val vid = call("GET", "api/v1/programs/1", "include" to "videos")["data"].asJsonObject["videos"].asJsonArray[0].asJsonObject["video_id"].asString
        cast.mPresenter.getVideoUrl(vid)
        assertTrue(until { cast.mDLNAPlayer!!.currentState == 1 })
        assertEquals(server.mediaUrl(vid), ReflectionHelpers.getField<MediaInfo>(cast.mDLNAPlayer, "media").uri)
    }
}
