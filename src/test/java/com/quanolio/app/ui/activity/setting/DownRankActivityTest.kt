package com.quanolio.app.ui.activity.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A downloaded series: its row on the record tab's download page opens DownRankActivity, an episode plays locally. */
class DownRankActivityTest : AppTest() {
    @Test
    fun episodesOfADownloadedSeriesPlayFromTheirFilesAndAreDeleted() {
        val uid = freshUser()
        download(openDetail(1), 0, 1) // the two free episodes
        val folder = File(FileUtil.getInstance().getDownPath(app, "$uid"))
        val series = recordPage(1).findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil(20000) { row(series, 0)?.findViewById<TextView>(R.id.tv_file_size)?.text?.startsWith("共2集") == true })
        while (nextStarted() != null) Unit
        clickLater(row(series, 0)!!)
        val rank = launch(DownRankActivity::class.java, nextStarted()!!).get()
        val list = rank.findViewById<RecyclerView>(R.id.rv_down_rank)
        assertTrue(idleUntil(20000) { folder.list()?.size == 2 && row(list, 1)?.findViewById<View>(R.id.fl_progress)?.visibility == View.GONE })
        row(list, 1)!!.performClick()
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val local = nextStarted()!!
        assertTrue(File(local.getStringExtra("savePath")!!).parentFile == folder)
        val player = launch(LocalPlayActivity::class.java, local).get().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
        assertTrue(idleUntil { player.isPlaying })
        clickLater(rank.findViewById(R.id.share_btn))
        clickLater(rank.findViewById(R.id.card_all_checked))
        clickLater(rank.findViewById(R.id.tv_delete_download))
        assertTrue(idleUntil { rank.findViewById<View>(R.id.none_layout).visibility == View.VISIBLE })
        assertEquals(0, folder.list()!!.size)
    }
}
