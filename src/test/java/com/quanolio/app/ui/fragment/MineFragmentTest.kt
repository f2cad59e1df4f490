package com.quanolio.app.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.ui.activity.setting.LocalPlayActivity
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The record tab (record_rb): MineFragment with its bought, download and watch-record pages. */
class MineFragmentTest : AppTest() {
    @After
    fun closeDetails() = closeDetailScreens()

    @Test
    fun boughtPageListsTheBoughtProgrammeAndOpensIt() {
        server.markBought(freshUser(), 3)
        val list = recordPage(0).findViewById<RecyclerView>(R.id.rv_buy_content)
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
        call("POST", "api/v1/histories", "program_id" to "1", "video_id" to "101", "looked_time" to "3000")
        call("POST", "api/v1/histories", "program_id" to "2", "video_id" to "201", "looked_time" to "4000")
        val page = recordPage(2)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 && row(list, 1) != null })
        clickLater(row(list, 1)!!)
        val detail = nextStarted()!!
        assertEquals(1, detail.getIntExtra("programId", 0))
        assertEquals("history", detail.getStringExtra("source"))
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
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
        val folder = File(FileUtil.getInstance().getDownPath(app, "$uid"))
        download(detail, 0)
        val media = URL(server.mediaUrl(detail.videos[0].video_id)).readBytes()
        assertTrue(idleUntil(20000) { folder.listFiles()?.singleOrNull()?.readBytes()?.contentEquals(media) == true })
        val page = recordPage(1)
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        assertTrue(idleUntil { row(list, 0)?.findViewById<View>(R.id.fl_progress)?.visibility == View.GONE })
        assertEquals("${media.size / 1024}KB", row(list, 0)!!.findViewById<TextView>(R.id.tv_file_size).text)
        while (nextStarted() != null) Unit
        clickLater(row(list, 0)!!)
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val local = nextStarted()!!
        assertEquals(LocalPlayActivity::class.java.name, local.component!!.className)
        assertEquals(folder.listFiles()!!.single().path, local.getStringExtra("savePath"))
        page.findViewById<View>(R.id.tv_manage).performClick()
        idleFor(100)
        clickLater(row(list, 0)!!)
        clickLater(page.findViewById(R.id.tv_delete_download))
        assertTrue(idleUntil { page.findViewById<View>(R.id.none_layout).visibility == View.VISIBLE })
        assertFalse(folder.listFiles()!!.any())
    }
}

// ---- helpers, also for DownRankActivityTest

/** The app from its launcher screen, the record tab chosen, and the given page of it. */
internal fun AppTest.recordPage(index: Int): View {
    SpUtil.getInstance().editBoolean("isFirstRun", false)
    val main = launch(MainPageActivity::class.java).get()
    main.findViewById<View>(R.id.record_rb).performClick()
    idleFor(100)
    val pager = main.supportFragmentManager.findFragmentByTag(R.id.record_rb.toString())!!.requireView()
        .findViewById<ViewPager>(R.id.viewpager_mine)
    pager.currentItem = index
    idleFor(100)
    return (pager.adapter as FragmentPagerAdapter).getItem(index).requireView()
}

internal fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView

/**
 * The detail screen of the programme, laid out before the server's answers are handled, as on a device (see
 * DetailActivityTest); once it has the programme's episodes.
 */
internal fun AppTest.openDetail(programId: Int): DetailActivity {
    val intent = Intent(app, DetailActivity::class.java).putExtra("programId", programId).putExtra("source", "all")
    val c = Robolectric.buildActivity(DetailActivity::class.java, intent).create().start().postCreate(null).resume().also { details += it }
    val decor = c.get().window.decorView
    ReflectionHelpers.setField(c.get(), "mDecor", decor)
    ReflectionHelpers.callInstanceMethod<Any>(c.get(), "makeVisible")
    val root = ReflectionHelpers.getField<List<ViewRootImpl>>(WindowManagerGlobal.getInstance(), "mRoots").first { it.view === decor }
    ReflectionHelpers.callInstanceMethod<Any>(root, "doTraversal")
    return c.visible().get().also { assertTrue(idleUntil(20000) { it.videos.isNotEmpty() }) }
}

private val details = mutableListOf<ActivityController<DetailActivity>>()

/** Ends the detail screens openDetail started (their EventBus subscribers, players, download listener). */
internal fun closeDetailScreens() = details.apply { forEach { it.pause().stop().destroy() } }.clear()

/** Opens the detail screen's download panel and taps these episodes' cells. */
internal fun AppTest.download(detail: DetailActivity, vararg cells: Int) {
    clickLater(detail.findViewById(R.id.iv_download))
    val grid = detail.findViewById<RecyclerView>(R.id.rv_down)
    assertTrue(idleUntil { cells.all { row(grid, it) != null } })
    for (cell in cells) row(grid, cell)!!.performClick()
}

/** A new account (sign-up with a seed user's invite code), signed in; returns its id. */
internal fun AppTest.freshUser(): Int {
    val mobile = "136" + (10000000 + (Math.random() * 89999999).toInt())
    val key = call("POST", "api/v1/verificationCodes", "mobile" to mobile)["key"].asString
    call("POST", "api/v1/users/code/verify", "verification_key" to key, "verification_code" to AppTest.server.lastCode(mobile))
    call("POST", "api/v1/users", "mobile" to mobile, "invite_code" to "8A3F2K")
    return signIn(mobile)
}

/** Asks the server as the signed-in user (if any). */
internal fun call(method: String, path: String, vararg form: Pair<String, String>): JsonObject =
    (URL(AppTest.server.baseUrl() + path + "?" + form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") })
        .openConnection() as HttpURLConnection).run {
        requestMethod = method
        SpUtil.getInstance().getString("token").takeIf { it.isNotEmpty() }?.let { setRequestProperty("Authorization", "Bearer $it") }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }
