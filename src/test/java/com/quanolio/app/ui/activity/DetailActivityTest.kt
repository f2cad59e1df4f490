/*
 * Drives DetailActivity end to end against the test server. Each test opens a programme through
 * openDetail with a programId and a source, lets the main looper run, and checks what the player,
 * the pager's pages and the dialogs show. Results are often confirmed through the server's HTTP
 * API. until waits through idleUntil, while clock and playUntil move the looper's clock, so
 * playback positions and click guards advance. Most taps go through find, which matches a shown
 * TextView by its exact text, and tap, which climbs to the first ancestor with a click listener.
 */
package com.quanolio.app.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quanolio.app.AppTest
import com.quanolio.app.R
import com.quanolio.app.ui.activity.main.ForScreenActivity
import com.quanolio.app.ui.activity.main.PosterShareActivity
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.quanolio.app.widget.dialog.InputTextMsgDialog
import com.quanolio.app.widget.dialog.MultisetBuyDialog
import com.quanolio.app.widget.dialog.ShareDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The detail screen (DetailActivity with its detail, comments and episodes pages) against the backend stand-in. */
class DetailActivityTest : AppTest() {

    /** EventBus is a singleton that outlives each test's screens: drop the subscribers earlier tests left registered. */
    @Before
    fun freshEventBus() = ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)

    // ---- detail

    @Test
    fun homeTabTapOpensTheProgrammeWithItsRecommendsAndRelatedItems() {
        val home = launch(MainPageActivity::class.java).get()
        assertTrue(until { find(home.window.decorView, "雾城往事") != null })
        clock(1100) // OneClickListener passes a click a second after the clock's start
        // find returns the title's TextView, and tap climbs from it to the card that holds the
        // listener.
        tap(find(home.window.decorView, "雾城往事")!!)
        // The detail screen is opened from the same intent the home screen started, so it reads
        // programId 2 from it.
        val intent = nextStarted()!!
        assertEquals(2, intent.getIntExtra("programId", -1))
        val detail = open(intent)
        assertTrue(until { text(detail, R.id.tv_detail_title) == "雾城往事" })
        assertEquals("9.0", text(detail, R.id.tv_rating_detail)) // as its home card shows
        // The three lists fill from separate answers, so one wait covers all of them: one related
        // item, one comment and six recommendations.
        assertTrue(until {
            count(detail, R.id.rv_related) == 1 && count(detail, R.id.rv_detail_comments) == 1 && detail.findViewById<GridView>(R.id.gv_recommend).adapter.count == 6
        })
        assertTrue(until { player(detail).isPlaying })
        assertEquals("第1集", title(detail))
        // box builds a view's rectangle in the window from getLocationInWindow plus its size. The
        // assertion requires the episode title and the back button not to overlap.
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertFalse(Rect.intersects(box(find(player(detail), "第1集")!!), box(detail.findViewById(R.id.iv_back)))) // the player's title and 返回 both read
    }

    @Test
    fun trailerSourcePlaysTheRelatedItem() {
        newUser()
        // With the trailer source and the first titbit's videoId, the player must start that
        // related item, not an episode.
        val detail = open(detailIntent(1, "trailer", relatedVid(1, 0)))
        assertTrue(until { player(detail).isPlaying && detail.videos.isNotEmpty() })
        assertEquals("《星河旅人》正片预告", title(detail))
        // casting casts the trailer, not the episode at its place in the list
        tap(find(player(detail), "投屏")!!)
        assertEquals(relatedVid(1, 0), nextStarted()!!.getStringExtra("videoId"))
        // a bullet comment sent on it is drawn, though no bullet comments were loaded for it
        tap(find(player(detail), "发弹幕")!!)
        val input = ShadowDialog.getLatestDialog() as InputTextMsgDialog
        input.findViewById<EditText>(R.id.etContent).setText("期待正片")
        input.findViewById<View>(R.id.tvSend).performClick()
        assertTrue(danmakus(detail).contains("期待正片"))
    }

    // ---- playing

    @Test
    fun playingSavesTheHistoryWhenTheEpisodeEndsAndGoesOnToTheNext() {
        val token = newUser()
        val detail = open(detailIntent(2, "all"))
        assertTrue(until { player(detail).isPlaying })
        assertEquals("第1集", title(detail))
        // the 6 s placeholder ends: its place is saved and the next (locked) episode is asked for
        assertTrue(playUntil { player(detail).getmCurrentPosition() == 6000L })
        // Polls the server's history until its looked_time is 6000, the end of the 6 s episode;
        // the entry must name video 201.
        assertTrue(until { history(token, 2)?.get("looked_time")?.asLong == 6000L })
        assertEquals(201, history(token, 2)!!["video_id"].asInt)
        // The position then moves to index 1 and the unpaid cover (fl_un_buy) shows.
        assertTrue(until { detail.currentVideoPosition == 1 && detail.findViewById<View>(R.id.fl_un_buy).visibility == View.VISIBLE })
    }

    @Test
    fun autoJumpIsSavedFromTheMorePanel() {
        val token = newUser()
        val detail = open(detailIntent(1, "all"))
        tap(find(player(detail), "更多")!!)
        val more = ShadowDialog.getLatestDialog().window!!.decorView
        (find(more, "自动跳过片头片尾") as CheckBox).performClick()
        assertTrue(until { http("GET", "api/v1/programs/1?include=videos", token).asJsonObject["data"].asJsonObject["auto_jump"].asBoolean })
        // on: the next episode starts after its intro, plays, and goes on to the next before its credits
        assertTrue(playUntil { title(detail) == "第2集" && player(detail).isPlaying } && player(detail).getmCurrentPosition() >= 1000)
        // Index 1 is the second episode, and 2000..4000 ms lies inside its body, after the intro
        // and before its last second.
        assertTrue(playUntil { detail.currentVideoPosition == 1 && player(detail).getmCurrentPosition() in 2000..4000 })
        // the jump is made once: of the reports at 5000 and 5500 ms (both in the 6 s episode's last second) only the first goes on
        assertTrue(playUntil { player(detail).getmCurrentPosition() == 4500L })
        // From 4500 ms, one second of clock brings both the 5000 and 5500 ms reports. The index
        // must then be exactly 2, not 3, because only the first report moves on.
        clock(1000)
        assertEquals(2, detail.currentVideoPosition)
        // A further wait confirms that playback settles at index 2.
        assertTrue(playUntil { detail.currentVideoPosition == 2 })
    }

    @Test
    fun aLaterSleepTimerChoiceReplacesTheEarlierOne() {
        val detail = open(detailIntent(1, "all"))
        assertTrue(until { player(detail).isPlaying })
        tap(find(player(detail), "更多")!!)
        val more = ShadowDialog.getLatestDialog().window!!.decorView
        // Choosing 15 then 60 minutes, then running 16 minutes of clock, passes the 15-minute
        // mark; mCloseTime must still name the 60-minute button.
        find(more, "15分钟")!!.performClick()
        find(more, "60分钟")!!.performClick()
        clock(16 * 60 * 1000L)
        assertEquals(R.id.rb_60_after, detail.mCloseTime) // the 15 minute timer did not fire
    }

    @Test
    fun qualitySwitchAsksForNewStsAndKeepsPlaying() {
        val detail = open(detailIntent(1, "all"))
        assertTrue(until { player(detail).isPlaying })
        tap(find(player(detail), "清晰度")!!)
        // The quality tap leads to a new STS request, seen through the MtsHlsUriToken preference.
        assertTrue(until { SpUtil.getInstance().getString("MtsHlsUriToken").isNotEmpty() })
        val at = player(detail).getmCurrentPosition()
        // Playback must move past the position taken after the switch.
        assertTrue(playUntil { player(detail).getmCurrentPosition() > at })
    }

    @Test
    fun anthologyPicksAnotherEpisodeAndSavesWhereTheLastOneWas() {
        val token = newUser()
        val detail = open(detailIntent(1, "all"))
        // At least 2000 ms of the first episode plays before the switch, so the saved place has a
        // known lower bound.
        assertTrue(until { player(detail).isPlaying } && playUntil { player(detail).getmCurrentPosition() >= 2000 })
        // Tab 2 holds the episode list, and playUntil waits until its second row is laid out.
        detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val episodes = detail.findViewById<RecyclerView>(R.id.rv_anthology)
        assertTrue(playUntil { episodes.findViewHolderForAdapterPosition(1) != null })
        // the playing episode is marked
        assertEquals(View.VISIBLE, episodes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.playing_bg).visibility)
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(until { title(detail) == "第2集" } && playUntil { player(detail).getmCurrentPosition() > 0 })
        // The server's history must then name video 101 with a looked_time of 2000 ms or more, the
        // place left in the earlier episode.
        assertTrue(until { history(token, 1)?.get("video_id")?.asInt == 101 })
        assertTrue(history(token, 1)!!["looked_time"].asLong >= 2000)
    }

    @Test
    fun lockedEpisodeShowsTheBuyDialogsAndStaysLockedWhenUnpaid() {
        val token = newUser()
        // Opens programme 2 at its second episode, so the unpaid cover shows without any playback.
        val detail = open(detailIntent(2, "all", videoId = episodeVid(2, 1)))
        assertTrue(until { detail.findViewById<View>(R.id.fl_un_buy).visibility == View.VISIBLE })
        detail.findViewById<View>(R.id.iv_un_buy).performClick()
        // Each dialog is awaited by type. The multi-episode choice comes first, and its
        // all-episodes option then opens AllBuyDialog. clock(1100) before each click passes the
        // click guard.
        assertTrue(until { ShadowDialog.getLatestDialog() is MultisetBuyDialog })
        clock(1100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_multiset_all).performClick()
        assertTrue(until { ShadowDialog.getLatestDialog() is AllBuyDialog })
        val pay = ShadowDialog.getLatestDialog()
        assertTrue(pay.findViewById<TextView>(R.id.dialog_confirm_pay).text.endsWith("购买"))
        clock(1100)
        pay.findViewById<View>(R.id.dialog_confirm_pay).performClick() // WeChat, the preselected way
        val uid = SpUtil.getInstance().getInt("userId")
        // Orders appear for the user, but every one keeps paid_at 0. The programme's is_buy stays
        // false, and the cover stays shown.
        assertTrue(until { server.orders(uid).size() > 0 })
        assertTrue(server.orders(uid).all { it.asJsonObject["paid_at"].asLong == 0L })
        assertFalse(http("GET", "api/v1/programs/2?include=videos", token).asJsonObject["data"].asJsonObject["is_buy"].asBoolean)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.fl_un_buy).visibility)
    }

    @Test
    fun castAndDownloadButtonsReachTheirScreens() {
        newUser()
        val detail = open(detailIntent(1, "all"))
        assertTrue(until { player(detail).isPlaying })
        tap(find(player(detail), "投屏")!!)
        val cast = nextStarted()!!
        assertEquals(ForScreenActivity::class.java.name, cast.component!!.className)
        // The cast screen gets the first episode's video id, compared with the id the server
        // lists.
        assertEquals(episodeVid(1, 0), cast.getStringExtra("videoId"))
        clock(1100)
        tap(detail.findViewById(R.id.iv_download))
        // The download tap shows the fl_down panel, and its check-download button is used below.
        assertTrue(until { detail.findViewById<View>(R.id.fl_down).visibility == View.VISIBLE })
        // 查看下载: the main screen's record tab; a tab chosen after it stays when the screen comes back
        SpUtil.getInstance().editBoolean("isFirstRun", false)
        // The main screen moves to the record tab and back to the main tab, so the record tab is
        // not already showing when the intent arrives.
        val main = launch(MainPageActivity::class.java)
        // shown checks the fragment tagged with the tab's id, so it reports which tab's page is
        // visible.
        fun shown(tab: Int) = main.get().supportFragmentManager.findFragmentByTag("$tab")?.isVisible == true
        main.get().findViewById<View>(R.id.record_rb).performClick()
        main.get().findViewById<View>(R.id.main_rb).performClick()
        clock(1100)
        tap(detail.findViewById(R.id.card_check_download))
        // newIntent hands the started intent to the running main screen. Pause and resume then let
        // the screen act on it.
        main.newIntent(nextStarted()).pause().resume()
        assertTrue(until { shown(R.id.record_rb) })
        main.get().findViewById<View>(R.id.main_rb).performClick()
        main.pause().resume()
        // A tab chosen after that intent must survive the next pause and resume, so the intent is
        // not applied a second time.
        assertTrue(until { shown(R.id.main_rb) && !shown(R.id.record_rb) })
    }

    // ---- bullet comments

    @Test
    fun bulletCommentsOfTheEpisodeAreAddedToTheDanmakuView() {
        val detail = open(detailIntent(1, "all"))
        // Both texts must reach the danmaku view's items with no action from the test.
        assertTrue(until { danmakus(detail).containsAll(listOf("开头就很燃", "这特效可以")) })
    }

    @Test
    fun aSentBulletCommentIsShownAndStoredForTheEpisode() {
        newUser()
        val detail = open(detailIntent(3, "all"))
        // Sending waits until playback is at least 1000 ms in, so the stored time is a real
        // position.
        assertTrue(until { player(detail).isPlaying && danmakus(detail).contains("好美的江南") } && playUntil { player(detail).getmCurrentPosition() >= 1000 })
        tap(find(player(detail), "发弹幕")!!)
        val input = ShadowDialog.getLatestDialog() as InputTextMsgDialog
        input.findViewById<EditText>(R.id.etContent).setText("小桥流水")
        // at is read just before sending, and the server stores it in seconds: for example, 1300
        // ms is stored as 1.3.
        val at = player(detail).getmCurrentPosition()
        input.findViewById<View>(R.id.tvSend).performClick()
        assertTrue(danmakus(detail).contains("小桥流水"))
        assertTrue(until {
            // The list the server keeps under bullet-screen/301 must hold the text at exactly that
            // time.
            http("GET", "api/v1/bullet-screen/301/list").asJsonArray.any {
                it.asJsonObject["body"].asString == "小桥流水" && it.asJsonObject["show_at_time"].asDouble == at / 1000.0
            }
        })
    }

    // ---- comments

    @Test
    fun commentsListPagesOnLoadMore() {
        // Sixteen new users each post one comment on programme 5. The first page holds 15, so a
        // sixteenth row can only come from the next page.
        repeat(16) { n -> http("POST", "api/v1/comments", newUser(), mapOf("program_id" to "5", "body" to "评论$n", "score" to "8")) }
        val detail = open(detailIntent(5, "all"))
        val list = detail.mCommentsFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_comments)
        assertTrue(until { list.adapter!!.itemCount == 15 })
        clock(1000) // laid out
        // A touch nested scroll starts and the list jumps to its last loaded row, 14. A downward
        // scroll of 40 px left unconsumed is then dispatched, as a drag past the end would. The
        // assertion expects this to bring in the sixteenth row.
        list.startNestedScroll(View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
        list.scrollToPosition(14)
        clock(500)
        list.dispatchNestedScroll(0, 0, 0, 40, null, ViewCompat.TYPE_TOUCH)
        assertTrue(until { list.adapter!!.itemCount >= 16 })
    }

    @Test
    fun aRefreshEmptiesTheCommentsListBeforeItsAnswer() {
        // Four comments on programme 6, all of which fit on one page.
        repeat(4) { n -> http("POST", "api/v1/comments", newUser(), mapOf("program_id" to "6", "body" to "评论$n", "score" to "8")) }
        val detail = open(detailIntent(6, "all"))
        val page = detail.mCommentsFragment!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_comments)
        assertTrue(until { list.adapter!!.itemCount == 4 })
        clock(1000) // laid out
        // refreshThenScroll scrolls the list before the refresh's answer arrives. The list must
        // then hold exactly four rows; keeping the old rows would give eight.
        refreshThenScroll(page.findViewById(R.id.refresh_layout), list)
        assertTrue(until { list.adapter!!.itemCount == 4 })
    }

    @Test
    fun sendingAndDeletingMyCommentChangeWhatTheListShows() {
        newUser()
        val detail = open(detailIntent(7, "all"))
        val page = detail.mCommentsFragment!!.requireView()
        assertTrue(until { page.findViewById<View>(R.id.card_edit_rating).visibility == View.VISIBLE })
        // Setting a rating opens the write box at the activity level, where the comment text is
        // entered.
        page.findViewById<RatingBar>(R.id.rating_bar_comments).rating = 4f
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_write_comment).visibility)
        detail.findViewById<EditText>(R.id.et_write_comment).setText("灯下故事很温暖")
        clock(1100)
        detail.findViewById<View>(R.id.card_confirm).performClick()
        // After sending, the rating card gives way to the indicator with the sent body, and the
        // write box closes.
        assertTrue(until { page.findViewById<View>(R.id.card_indicator_rating).visibility == View.VISIBLE })
        assertEquals("灯下故事很温暖", page.findViewById<TextView>(R.id.tv_body).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_write_comment).visibility)
        val list = page.findViewById<RecyclerView>(R.id.rv_comments)
        // playUntil is used because the row must be laid out. texts reads every TextView in the
        // list, shown or not.
        assertTrue(playUntil { texts(list).contains("灯下故事很温暖") })
        page.findViewById<View>(R.id.iv_close_comment).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        assertTrue(playUntil { page.findViewById<View>(R.id.card_edit_rating).visibility == View.VISIBLE && !texts(list).contains("灯下故事很温暖") })
    }

    @Test
    fun anEmptyCommentIsNotSent() {
        val token = newUser()
        val detail = open(detailIntent(7, "all"))
        val page = detail.mCommentsFragment!!.requireView()
        assertTrue(until { page.findViewById<View>(R.id.card_edit_rating).visibility == View.VISIBLE })
        page.findViewById<RatingBar>(R.id.rating_bar_comments).rating = 3f
        clock(1100)
        // A rating of 3 with no text: the confirm tap must only show the toast and keep the write
        // box open.
        detail.findViewById<View>(R.id.card_confirm).performClick()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_write_comment).visibility)
        idleFor(300)
        // After 300 ms, the server's comments/by/me for programme 7 must report that this user has
        // not commented.
        assertFalse(http("POST", "api/v1/comments/by/me", token, mapOf("program_id" to "7")).asJsonObject["is_comment"].asBoolean)
    }

    @Test
    fun replyingToACommentAddsTheReply() {
        newUser()
        val detail = open(detailIntent(3, "all"))
        val list = detail.mCommentsFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_comments)
        // playUntil is used because the rows must be laid out before find can see the reply
        // button.
        assertTrue(playUntil { find(list, "回复") != null })
        clock(1100)
        tap(find(list, "回复")!!)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.fl_comment_detail).visibility)
        val input = ShadowDialog.getLatestDialog() as InputTextMsgDialog
        input.findViewById<View>(R.id.tvSend).performClick() // blank: not sent
        assertTrue(input.isShowing)
        input.findViewById<EditText>(R.id.etContent).setText("同意，像画一样")
        input.findViewById<View>(R.id.tvSend).performClick()
        val replies = detail.findViewById<RecyclerView>(R.id.rv_comments_replies)
        assertTrue(until { replies.adapter!!.itemCount == 1 })
        // The reply is checked on the server, where it must appear among the children of one
        // stored comment.
        val stored = http("GET", "api/v1/comments/3/15?include=user,replies&page=1").asJsonObject["data"].asJsonArray
        assertTrue(stored.any { c -> c.asJsonObject["children"].asJsonArray.any { it.asJsonObject["body"].asString == "同意，像画一样" } })
    }

    // ---- reminders, share

    @Test
    fun theDetailPageIsShownAgainAfterTheEpisodesPage() {
        val detail = open(detailIntent(2, "all"))
        assertTrue(until { text(detail, R.id.tv_detail_title) == "雾城往事" })
        val pager = detail.findViewById<ViewPager>(R.id.viewpager)
        pager.setCurrentItem(2, false) // the pager lets the detail page's view go
        pager.setCurrentItem(0, false)
        clock(100)
        // After 100 ms on page 0, the detail page's title must be filled again.
        assertEquals("雾城往事", text(detail, R.id.tv_detail_title))
    }

    @Test
    fun reminderTogglesOnAndOff() {
        val token = newUser()
        val detail = open(detailIntent(6, "all"))
        assertTrue(until { text(detail, R.id.tv_buy) == "预约" })
        clock(1100)
        // The card switches between its two labels. Each switch is confirmed on the server as
        // reminder 1 and then 0, with clock(1100) before every tap.
        tap(detail.findViewById(R.id.card_buy))
        assertTrue(until { text(detail, R.id.tv_buy) == "已预约" })
        assertEquals(1, http("GET", "api/v1/programs/6?include=videos", token).asJsonObject["data"].asJsonObject["reminder"].asInt)
        clock(1100)
        tap(detail.findViewById(R.id.card_buy))
        assertTrue(until { text(detail, R.id.tv_buy) == "预约" })
        assertEquals(0, http("GET", "api/v1/programs/6?include=videos", token).asJsonObject["data"].asJsonObject["reminder"].asInt)
    }

    @Test
    fun shareDialogMakesAPosterOrSharesToWeChat() {
        newUser()
        val detail = open(detailIntent(1, "all"))
        assertTrue(until { text(detail, R.id.tv_detail_title) == "星河旅人" })
        // Waits out the click guard, opens the share dialog, checks its type, then taps the given
        // choice.
        fun share(choice: Int) {
            clock(1100)
            tap(detail.findViewById(R.id.iv_share))
            ShadowDialog.getLatestDialog().also { assertTrue(it is ShareDialog) }.findViewById<View>(choice).performClick()
        }
        share(R.id.ll_create_poster)
        val poster = nextStarted()!!
        assertEquals(PosterShareActivity::class.java.name, poster.component!!.className)
        assertNotNull(poster.getStringExtra("poster"))
        // ac_id carries the programme's id, 1, and the poster extra must be set.
        assertEquals(1, poster.getIntExtra("ac_id", 0))
        for (choice in listOf(R.id.ll_mini_session, R.id.ll_poster_timeline)) {
            // The toast record is cleared so that each choice must raise its own notice.
            ShadowToast.reset()
            share(choice)
            // no WeChat on this device: the share stops with the app's notice
            assertTrue(playUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" })
        }
    }

    @Test
    fun aSuccessfulWeChatShareUnlocksEpisodes() {
        newUser()
        val detail = open(detailIntent(1, "all"))
        // Eight videos are loaded with the third still locked. After the reply, the third and
        // fourth must be unlocked and the list must still hold eight.
        assertTrue(until { detail.videos.size == 8 })
        assertFalse(detail.videos[2].unlock)
        // the WeChat reply to a share, as the app's WeChat entry point would post it
        EventBus.getDefault().post(SendMessageToWX.Resp().apply { errCode = 0 })
        assertTrue(until { detail.videos.size == 8 && detail.videos[2].unlock && detail.videos[3].unlock })
    }

    // ---- helpers

    private fun open(intent: Intent) = openDetail(intent)

    /**
     * source and the optional videoId are the other extras these tests give DetailActivity besides
     * programId.
     */
    private fun detailIntent(programId: Int, source: String, videoId: String? = null) =
        Intent(app, DetailActivity::class.java).putExtra("programId", programId).putExtra("source", source)
            .apply { if (videoId != null) putExtra("videoId", videoId) }

    /** Registers a new user with a seed user's invite code and signs in as it; returns its token. */
    private fun newUser(): String {
        // freshUser leaves the new user's token in SpUtil, and it is returned for direct server
        // calls.
        freshUser()
        return SpUtil.getInstance().getString("token")
    }

    /**
     * Returns the videoId of the titbit at index in the programme's titbits list.
     */
    private fun relatedVid(programId: Int, index: Int) =
        http("GET", "api/v1/program/$programId/titbits").asJsonArray[index].asJsonObject["videoId"].asString

    /**
     * Returns the video_id at index in the programme's videos list, so extras can be compared with
     * the server's own ids.
     */
    private fun episodeVid(programId: Int, index: Int) =
        http("GET", "api/v1/programs/$programId?include=videos").asJsonObject["data"].asJsonObject["videos"].asJsonArray[index].asJsonObject["video_id"].asString

    /**
     * Returns the first history entry for the programme, or null. The wait loops treat null as not
     * saved yet.
     */
    private fun history(token: String, programId: Int): JsonObject? =
        http("GET", "api/v1/histories", token).asJsonObject["data"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["program_id"].asInt == programId }

    private fun player(a: DetailActivity) = a.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
    /**
     * The first TextView text in the player, depth-first, which the tests compare as the playing
     * title.
     */
    private fun title(a: DetailActivity) = texts(player(a)).first()
    /**
     * Both return null or 0 when the view is absent, so a wait can poll before a page is inflated.
     */
    private fun text(a: DetailActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()
    private fun count(a: DetailActivity, id: Int) = a.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /** The texts of the bullet comments the danmaku view holds (the stand-in keeps them in its items). */
    private fun danmakus(a: DetailActivity) =
        ReflectionHelpers.getField<List<BaseDanmaku>>(a.findViewById<DanmakuView>(R.id.mDanmakuView), "items").map { it.text.toString() }

    /** Runs the main looper (network answers) until the condition holds, for at most 20 s. */
    private fun until(condition: () -> Boolean) = idleUntil(20000, condition)

    /** Advances the main looper's clock, running what falls due. */
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets time go on (the clock in steps of 100 ms: playback, frames) until the condition holds, for at most 20 s. */
    private fun playUntil(condition: () -> Boolean): Boolean {
        // The limit is 20 s of wall time, not of looper time. Each turn moves the looper clock 100
        // ms, then sleeps 10 ms so other threads can deliver.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            clock(100)
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Depth-first, and it keeps hidden views and blank texts.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun find(v: View, text: String): View? {
        // Only a shown view with the exact text matches, and the first one in depth-first order
        // wins.
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view, or the nearest ancestor that listens for clicks. */
    private fun tap(v: View) {
        var x: View? = v
        // Climbs parents until one has a click listener. If none has one, !! throws and fails the
        // test at the tap.
        while (x != null && !x.hasOnClickListeners()) x = x.parent as? View
        x!!.performClick()
    }

    /**
     * Calls the server directly with an optional Bearer token. Form values are URL-encoded, but
     * keys are not.
     */
    private fun http(method: String, path: String, token: String? = null, form: Map<String, String> = emptyMap()): JsonElement {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        if (form.isNotEmpty()) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { o -> o.write(form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        }
        // Reading inputStream throws on an error status, so a failing call fails the test. The
        // body is parsed as one JSON value, object or array, as each caller expects.
        return c.inputStream.use { JsonParser.parseReader(it.reader()) }
    }
}
