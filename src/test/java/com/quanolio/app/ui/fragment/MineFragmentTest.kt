/*
 * Robolectric tests cover the record tab of MainPageActivity: the bought, download and
 * watch-record pages. The test server supplies histories and bought programmes, while download
 * rows are written straight into the download manager's database. recordPage launches the app,
 * selects the tab and returns the fragment view of one pager page. Rows are read through row,
 * which stays null until the RecyclerView has bound that position, so the tests poll with
 * idleUntil before clicking. The file-level helpers after the class also serve another test class.
 * They depend on AppTest members: launch, idleFor, idleUntil, nextStarted and server.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.setting.LocalPlayActivity
import com.quanolio.app.ui.adapter.DownloadAdapter
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.SpUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/** The record tab (record_rb): MineFragment with its bought, download and watch-record pages. */
class MineFragmentTest : AppTest() {
    @Test
    fun boughtPageListsTheBoughtProgrammeAndOpensIt() {
        // markBought gives the new user programme 3, whose name 青石巷 the first row must show.
        server.markBought(freshUser(), 3)
        val list = recordPage(0).findViewById<RecyclerView>(R.id.rv_buy_content)
        // The safe-call chain keeps the poll going while the row is not yet bound.
        assertTrue(idleUntil { row(list, 0)?.findViewById<TextView>(R.id.tv_name)?.text == "青石巷" })
        clickLater(row(list, 0)!!)
        val detail = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(3, detail.getIntExtra("programId", 0))
        assertEquals("bought", detail.getStringExtra("source"))
    }

    @Test
    fun watchRecordPageOpensAHistoryAndDeletesTheChosenOnes() {
        freshUser()
        // Two histories are posted in order: programme 1 with video 101, then programme 2 with
        // video 201.
        call("POST", "api/v1/histories", "program_id" to "1", "video_id" to "101", "looked_time" to "3000")
        call("POST", "api/v1/histories", "program_id" to "2", "video_id" to "201", "looked_time" to "4000")
        val page = recordPage(2)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 && row(list, 1) != null })
        // Row 1 opens programme 1, the first one posted, so the list shows the newest history
        // first.
        clickLater(row(list, 1)!!)
        val detail = nextStarted()!!
        assertEquals(1, detail.getIntExtra("programId", 0))
        assertEquals("history", detail.getStringExtra("source"))
        // Manage mode turns row clicks into selection. The idle lets the page switch before the
        // click.
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
        // Selects row 0 (programme 2) and deletes it. The server must then keep only programme 1's
        // history.
        clickLater(row(list, 0)!!)
        clickLater(page.findViewById(R.id.tv_delete_download))
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(1, call("GET", "api/v1/histories")["data"].asJsonArray.single().asJsonObject["program_id"].asInt)
    }

    @Test
    fun aFilmDownloadedFromTheDetailScreenIsListedPlaysFromItsFileAndIsDeleted() {
        val uid = freshUser()
        server.markBought(uid, 4)
        val detail = openDetail(4)
        // Downloads go into a folder per user, named from the user's id.
        val folder = File(FileUtil.getInstance().getDownPath(app, "$uid"))
        download(detail, 0)
        // Fetches the same bytes from the server, so the finished file can be compared byte for
        // byte.
        val media = URL(server.mediaUrl(detail.videos[0].video_id)).readBytes()
        // Ready only when the folder holds exactly one file equal to the media; the download is
        // given up to 20 seconds.
        assertTrue(idleUntil(20000) { folder.listFiles()?.singleOrNull()?.readBytes()?.contentEquals(media) == true })
        val page = recordPage(1)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        // The progress frame hides once the row's download is complete.
        assertTrue(idleUntil { row(list, 0)?.findViewById<View>(R.id.fl_progress)?.visibility == View.GONE })
        // The size is shown in whole kilobytes through integer division; for example, 5000 bytes
        // shows as "4KB".
        assertEquals("${media.size / 1024}KB", row(list, 0)!!.findViewById<TextView>(R.id.tv_file_size).text)
        assertEquals("长夜将尽", row(list, 0)!!.findViewById<TextView>(R.id.tv_program_name).text) // title and cover from the media info
        assertEquals(detail.videos[0].coverUrl, (list.adapter as DownloadAdapter).itemList[0][0].coverUrl)
        // Drains earlier activity starts, so the next one seen comes from the row click.
        while (nextStarted() != null) Unit
        clickLater(row(list, 0)!!)
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val local = nextStarted()!!
        assertEquals(LocalPlayActivity::class.java.name, local.component!!.className)
        // The local player is started with the downloaded file's own path.
        assertEquals(folder.listFiles()!!.single().path, local.getStringExtra("savePath"))
        // Selects the row in manage mode and deletes it. The empty layout must appear and the file
        // must be removed from the folder.
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
        clickLater(row(list, 0)!!)
        clickLater(page.findViewById(R.id.tv_delete_download))
        assertTrue(idleUntil { page.findViewById<View>(R.id.none_layout).visibility == View.VISIBLE })
        assertFalse(folder.listFiles()!!.any())
    }

    @Test
    fun theRecordTabComesBackWhenTheScreenIsRecreated() {
        server.markBought(freshUser(), 3)
        SpUtil.getInstance().editBoolean("isFirstRun", false)
        val main = launch(MainPageActivity::class.java)
        main.get().findViewById<View>(R.id.record_rb).performClick()
        idleFor(100)
        // recreate rebuilds MainPageActivity on the same controller, so get returns the new
        // instance afterwards.
        main.recreate()
        main.get().findViewById<View>(R.id.record_rb).performClick() // the screen starts again on the home tab
        idleFor(100)
        val page = main.get().supportFragmentManager.findFragmentByTag(R.id.record_rb.toString())!!.requireView()
        assertTrue(idleUntil { page.findViewById<RecyclerView>(R.id.rv_buy_content)?.let { row(it, 0) }?.findViewById<TextView>(R.id.tv_name)?.text == "青石巷" })
    }

    @Test
    fun leavingTheDownloadPageWhileAFilmDownloadsEndsItsPolling() {
        val uid = freshUser()
        // ServerSocket(0) binds a free local port on which nothing ever answers. use closes it
        // when the block ends.
        ServerSocket(0).use { silent -> // it never answers: the film stays in download
            val inProgress = film(uid, 4, AliyunDownloadMediaInfo.Status.Prepare).apply {
                // The film's source points at the silent port, so its download cannot finish.
                vid = "http://127.0.0.1:${silent.localPort}/film.mp4"
                vidSts = VidSts().also { it.vid = vid }
            }
            // The download database is created before the manager is used.
            DatabaseManager.getInstance().createDataBase(app)
            AliyunDownloadManager.getInstance(app).run {
                // Uses the same per-user folder that FileUtil gives the app.
                downloadDir = FileUtil.getInstance().getDownPath(app, "$uid")
                startDownload(inProgress)
            }
            SpUtil.getInstance().editBoolean("isFirstRun", false)
            val main = launch(MainPageActivity::class.java)
            main.get().findViewById<View>(R.id.record_rb).performClick()
            idleFor(100)
            // Moves the record tab's pager to the download page, the page that polls the manager.
            val pager = main.get().supportFragmentManager.findFragmentByTag(R.id.record_rb.toString())!!.requireView()
                .findViewById<ViewPager>(R.id.viewpager_mine).apply { currentItem = 1 }
            idleFor(100)
            val list = (pager.adapter as FragmentPagerAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.rv_download)
            assertTrue(idleUntil { row(list, 0) != null })
            // Lets the page poll for a second before the screen is destroyed.
            idleFor(1000)
            main.pause().stop().destroy() // within a second of the last poll
            // Runs two more seconds of the main looper after destroy, so any poll still scheduled
            // would run then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Removes the film's record, so later tests start without it.
            DownloadDataProvider.getSingleton(app).deleteDownloadMediaInfo(inProgress)
        }
    }

    @Test
    fun downloadChecksStayOnTheirGroupsAndUncheckingOneOfAllKeepsTheOthers() {
        val uid = freshUser()
        // Two finished films, programmes 1 and 2, are saved straight into the download database.
        val films = (1..2).map { film(uid, it, AliyunDownloadMediaInfo.Status.Complete) }
        DatabaseManager.getInstance().run { createDataBase(app); films.forEach { save(it) } }
        val page = recordPage(1)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        // Returns the check state of rows 0 and 1, in order.
        fun checks() = (0..1).map { row(list, it)!!.findViewById<CheckBox>(R.id.cb_my_download).isChecked }
        fun deleteText() = page.findViewById<TextView>(R.id.tv_delete_download).text.toString()
        assertTrue(idleUntil { row(list, 1) != null })
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
        // Checks row 0 in manage mode. After the list reloads and rebinds, the check must stay on
        // row 0 and the delete button must count 1.
        clickLater(row(list, 0)!!)
        page.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh() // the rows are bound again
        idleFor(1000)
        assertEquals(listOf(true, false), checks())
        assertEquals("删除(1)", deleteText())
        // Checks every row; unchecking row 1 afterwards must leave row 0 checked, so the count
        // goes back to 1.
        page.findViewById<View>(R.id.card_all_checked).performClick()
        idleFor(100)
        assertEquals(listOf(true, true), checks())
        clickLater(row(list, 1)!!)
        idleFor(100)
        assertEquals(listOf(true, false), checks())
        assertEquals("删除(1)", deleteText())
        films.forEach { DatabaseManager.getInstance().delete(it) } // the downloads table outlives the test
    }

    @Test
    fun aDownloadWhoseCredentialsFailIsToldSo() {
        // A stopped film restarts when its row is clicked.
        val stopped = film(freshUser(), 1, AliyunDownloadMediaInfo.Status.Stop)
        DatabaseManager.getInstance().run { createDataBase(app); save(stopped) }
        val list = recordPage(1).findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil { row(list, 0) != null })
        // Fails the credential request with status 500; 0 in the finally block restores it.
        server.fail("api/v1/sts/info", 500)
        try {
            clickLater(row(list, 0)!!) // started again: its credentials are asked for first
            // The toast carries the failed request's HTTP error text.
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "HTTP 500 Internal Server Error" })
        } finally {
            server.fail("api/v1/sts/info", 0)
            // Removes the film, because the downloads table outlives the test.
            DatabaseManager.getInstance().delete(stopped)
        }
    }

    @Test
    fun watchRecordChecksStayOnTheirRowsWhenTheListIsLoadedAgain() {
        freshUser()
        // Video ids are the programme id followed by "01", giving 101 and 201.
        for (programId in 1..2) call("POST", "api/v1/histories", "program_id" to "$programId", "video_id" to "${programId}01", "looked_time" to "3000")
        val page = recordPage(2)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        fun checks() = (0..1).map { row(list, it)!!.findViewById<CheckBox>(R.id.cb_watch_record).isChecked }
        assertTrue(idleUntil { row(list, 1) != null })
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
        clickLater(row(list, 0)!!)
        // Reloads the list while row 0 is checked. The check must stay on that row and the delete
        // count must stay 1.
        page.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        idleFor(1000)
        assertEquals(listOf(true, false), checks())
        assertEquals("删除(1)", page.findViewById<TextView>(R.id.tv_delete_download).text.toString())
        page.findViewById<View>(R.id.card_all_checked).performClick()
        idleFor(100)
        assertEquals(listOf(true, true), checks())
    }
}

/** A download of a film (category 2) of the user's, as the download manager keeps it. */
private fun film(userId: Int, programId: Int, state: AliyunDownloadMediaInfo.Status) = AliyunDownloadMediaInfo().apply {
    // Writes the fields the download list reads: source id, quality, owner, programme, category 2,
    // title and status.
    vid = "v$programId"; quality = "SD"; this.userId = userId; progremId = programId; category_id = 2; title = "节目$programId"; status = state
}

// ---- helpers, also for DownRankActivityTest

/** The app from its launcher screen, the record tab chosen, and the given page of it. */
internal fun AppTest.recordPage(index: Int): View {
    // Every launch in these tests first sets isFirstRun to false.
    SpUtil.getInstance().editBoolean("isFirstRun", false)
    val main = launch(MainPageActivity::class.java).get()
    main.findViewById<View>(R.id.record_rb).performClick()
    idleFor(100)
    // The record tab's fragment is found by a tag equal to its radio button id as a string.
    val pager = main.supportFragmentManager.findFragmentByTag(R.id.record_rb.toString())!!.requireView()
        .findViewById<ViewPager>(R.id.viewpager_mine)
    // Switching the page and idling lets the page's fragment create its view before requireView.
    pager.currentItem = index
    idleFor(100)
    return (pager.adapter as FragmentPagerAdapter).getItem(index).requireView()
}

/**
 * Returns the item view bound at that adapter position, or null when that position has no bound
 * holder.
 */
internal fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView

/** The detail screen of the programme (AppTest.openDetail), once it has the programme's episodes. */
internal fun AppTest.openDetail(programId: Int): DetailActivity =
    openDetail(Intent(app, DetailActivity::class.java).putExtra("programId", programId).putExtra("source", "all"))
        .also { assertTrue(idleUntil(20000) { it.videos.isNotEmpty() }) }

/** Opens the detail screen's download panel and taps these episodes' cells. */
internal fun AppTest.download(detail: DetailActivity, vararg cells: Int) {
    // Opening the panel goes through clickLater, so the one-second click guard lets it through.
    clickLater(detail.findViewById(R.id.iv_download))
    val grid = detail.findViewById<RecyclerView>(R.id.rv_down)
    // Waits until every requested cell is bound; the cells are then clicked directly.
    assertTrue(idleUntil { cells.all { row(grid, it) != null } })
    for (cell in cells) row(grid, cell)!!.performClick()
}
