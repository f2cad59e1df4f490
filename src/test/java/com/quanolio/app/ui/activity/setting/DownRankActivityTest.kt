/*
 * Exercises the per-series download list against real files in the user's download folder and rows
 * stored through the player library's DatabaseManager. The first test replaces the download folder
 * with a plain file so that an episode fails, then removes that file and checks that a retry keeps
 * the row order, that a finished episode opens LocalPlayActivity with a path in that folder, and
 * that deleting all rows empties both list and folder. The other two tests seed download rows
 * directly: one checks how a reused row is rebound after a deletion, the other that a failed
 * credentials request shows no toast. The list refreshes on a 500 ms timer, so refreshedUntil
 * advances the clock in steps of that size.
 */
package com.quanolio.app.ui.activity.setting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo.Status
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.fragment.clickLater
import com.quanolio.app.ui.fragment.download
import com.quanolio.app.ui.fragment.openDetail
import com.quanolio.app.ui.fragment.recordPage
import com.quanolio.app.ui.fragment.row
import com.quanolio.app.utils.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * A downloaded series: its row on the record tab's download page opens DownRankActivity, where an episode tried again
 * keeps its place and a downloaded one plays locally.
 */
class DownRankActivityTest : AppTest() {
    @Test
    fun episodesOfADownloadedSeriesPlayFromTheirFilesAndAreDeleted() {
        val uid = freshUser()
        val detail = openDetail(1)
        // getDownPath takes the user id, so this test's files sit in a folder of their own.
        val folder = File(FileUtil.getInstance().getDownPath(app, "$uid"))
        // Both calls must succeed: delete returns true only if the folder exists and is empty, and
        // createNewFile then puts a plain file at that path, so writing the first episode fails.
        assertTrue(folder.delete() && folder.createNewFile()) // no download folder: the first episode's download fails
        download(detail, 0)
        val series = recordPage(1).findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil(20000) { row(series, 0)?.findViewById<TextView>(R.id.tv_program_name)?.text == "星河旅人" })
        // Drains every started intent queued so far, so the nextStarted below is the one caused by
        // the row click.
        while (nextStarted() != null) Unit
        clickLater(row(series, 0)!!)
        val rankIntent = nextStarted()!!
        val rank = launch(DownRankActivity::class.java, rankIntent).get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_down_rank)
        // When the row or view is missing this yields the string "null", so a comparison just
        // fails and the wait goes on.
        fun text(position: Int, id: Int) = row(list, position)?.findViewById<TextView>(id)?.text.toString()
        // Rows 0 and 1 as "name|state"; for example "星河旅人  第2集|已完成".
        fun states() = (0..1).map { text(it, R.id.tv_program_name) + "|" + text(it, R.id.tv_down_state) }
        // startsWith lets the error state carry further text after it.
        assertTrue(refreshedUntil { states()[0].startsWith("星河旅人  第1集|下载出错") })
        // another screen of the series, closed while an episode is unfinished, refreshes no more
        val closed = launch(DownRankActivity::class.java, rankIntent).apply { pause().stop().destroy() }.get()
        assertFalse(ReflectionHelpers.getField<Handler>(closed, "mHandler").hasMessages(0))
        // With the plain file gone, the download can write the folder again.
        folder.delete()
        row(detail.findViewById(R.id.rv_down), 1)!!.performClick() // the second episode is added and downloaded
        assertTrue(refreshedUntil { states()[1] == "星河旅人  第2集|已完成" })
        // Row 0 is retried in place, and both rows end up complete in their original order.
        clickLater(row(list, 0)!!) // the first one is tried again: it keeps its place
        assertTrue(refreshedUntil { states() == listOf("星河旅人  第1集|已完成", "星河旅人  第2集|已完成") })
        row(list, 1)!!.performClick()
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val local = nextStarted()!!
        // The local path handed to the player must lie directly in this user's download folder.
        assertTrue(File(local.getStringExtra("savePath")!!).parentFile == folder)
        val localScreen = launch(LocalPlayActivity::class.java, local)
        val player = localScreen.get().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
        assertTrue(idleUntil { player.isPlaying })
        localScreen.pause().stop().destroy()
        // Destroying LocalPlayActivity must stop its player.
        assertFalse(player.isPlaying) // the player ends with its screen
        // share_btn switches the list into selection, card_all_checked selects every row, and
        // tv_delete_download removes them; the empty layout shows, and no files remain in the
        // folder.
        clickLater(rank.findViewById(R.id.share_btn))
        clickLater(rank.findViewById(R.id.card_all_checked))
        clickLater(rank.findViewById(R.id.tv_delete_download))
        assertTrue(idleUntil { rank.findViewById<View>(R.id.none_layout).visibility == View.VISIBLE })
        assertEquals(0, folder.list()!!.size)
    }

    @Test
    fun aRowThatShowedADownloadedEpisodeShowsTheStateOfTheNextOne() {
        val uid = freshUser()
        // The database is created before save so that rows can be stored before the screen opens.
        DatabaseManager.getInstance().createDataBase(app)
        // Two episodes of program 1 for this user: episode 1 complete, episode 2 stopped at
        // progress 50.
        val episodes = listOf(1 to Status.Complete, 2 to Status.Stop).map { (number, state) -> AliyunDownloadMediaInfo().apply {
            vid = "v$number"; quality = "SD"; userId = uid; progremId = 1; rank = number; title = "星河旅人"; status = state; progress = 50
        } }
        episodes.forEach { DatabaseManager.getInstance().save(it) }
        val rank = launch(DownRankActivity::class.java, Intent(app, DownRankActivity::class.java).putExtra("progremId", 1)).get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_down_rank)
        assertTrue(idleUntil { row(list, 1) != null })
        rank.findViewById<View>(R.id.share_btn).performClick()
        idleFor(100)
        // In selection mode, clicking row 0 selects the completed episode, and the delete button
        // removes it.
        clickLater(row(list, 0)!!) // the downloaded episode is deleted: the other one moves into its row
        clickLater(rank.findViewById(R.id.tv_delete_download))
        assertTrue(refreshedUntil { list.adapter!!.itemCount == 1 })
        val state = row(list, 0)!!.findViewById<TextView>(R.id.tv_down_state)
        // The reused row must show the stopped episode's state, and make it visible, instead of
        // keeping what it showed for the completed one.
        assertEquals("已暂停", state.text.toString())
        assertEquals(View.VISIBLE, state.visibility)
        episodes.forEach { DatabaseManager.getInstance().delete(it) } // the downloads table outlives the test
    }

    @Test
    fun anEpisodeWhoseCredentialsFailIsOnlyLogged() {
        val stopped = AliyunDownloadMediaInfo().apply {
            vid = "v1"; quality = "SD"; userId = freshUser(); progremId = 1; rank = 1; title = "星河旅人"; status = Status.Stop
        }
        DatabaseManager.getInstance().run { createDataBase(app); save(stopped) }
        val rank = launch(DownRankActivity::class.java, Intent(app, DownRankActivity::class.java).putExtra("progremId", 1)).get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_down_rank)
        assertTrue(idleUntil { row(list, 0) != null })
        // Every credentials request answers 500 until the finally block lifts the failure.
        server.fail("api/v1/sts/info", 500)
        try {
            // A stopped episode clicked outside selection mode is retried, which first asks for
            // credentials.
            clickLater(row(list, 0)!!) // tried again: its credentials are asked for first
            idleFor(1000)
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            // Lifts the failure and removes the seeded row even if an assertion throws, since the
            // table outlives the test.
            server.fail("api/v1/sts/info", 0)
            DatabaseManager.getInstance().delete(stopped)
        }
    }

    /** Runs the main looper with its clock (the list refreshes every 500 ms) until the condition holds. */
    private fun refreshedUntil(condition: () -> Boolean) =
        idleUntil(20000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); condition() }
}
