/*
 * Runs a program's detail screen: it plays the program's episodes or related items in an embedded
 * player, with bullet comments, ratings and replies, unit purchase dialogs, and episode downloads.
 * initView sets up storage and the download manager, sizes the player, builds the three tabs and
 * asks the presenter for the program detail (and the related list for trailer and titbit sources).
 * getDetailDataResult picks the starting episode and requests STS credentials; getStsInfoResult
 * then either plays that episode (trial, resume and skip rules) or prepares it for download.
 * videos, relates, currentVideoPosition, mIsBuy and mData are shared by every step: while relates
 * is non-empty, currentVideoPosition indexes relates instead of videos, and onNext advances
 * through whichever list is active. Download and network callbacks reach the activity through weak
 * references and guard against it being gone.
 */
package com.quanolio.app.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.source.VidSts
import com.aliyun.private_service.PrivateService
import com.aliyun.vodplayerview.constants.PlayParameter
import com.aliyun.vodplayerview.utils.Common
import com.aliyun.vodplayerview.utils.FixedToastUtils
import com.aliyun.vodplayerview.utils.ScreenUtils
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog
import com.aliyun.vodplayerview.view.control.ControlView
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue
import com.aliyun.vodplayerview.view.more.ShowMoreView
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.githang.statusbar.StatusBarCompat
import com.quanolio.app.ioMain
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.BulletScreenBean
import com.quanolio.app.bean.BuyBean
import com.quanolio.app.bean.Children
import com.quanolio.app.bean.CommentListData
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.MultisetBean
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.ProgramDetailBean
import com.quanolio.app.bean.ProgramDetailData
import com.quanolio.app.bean.RelatedBeanItem
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.Video
import com.quanolio.app.contract.DetailContract
import com.quanolio.app.presenter.DetailPresenter
import com.quanolio.app.ui.activity.main.ForScreenActivity
import com.quanolio.app.ui.activity.setting.ExchangeActivity
import com.quanolio.app.ui.adapter.AnthologyAdapter
import com.quanolio.app.ui.adapter.DownDetailAdapter
import com.quanolio.app.ui.adapter.ReplysAdapter
import com.quanolio.app.ui.fragment.VideoAnthologyFragment
import com.quanolio.app.ui.fragment.VideoCommentsFragment
import com.quanolio.app.ui.fragment.VideoDetailFragment
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.OnCheckedChange
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.BiliDanmukuParser
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.ViewPagerAdapter
import com.quanolio.app.widget.dialog.AllBuyDialog
import com.quanolio.app.widget.dialog.InputTextMsgDialog
import com.quanolio.app.widget.dialog.MultisetBuyDialog
import com.welvanex.jupai.net.NetWork
import com.welvanex.jupai.util.DateUtils

import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.android.synthetic.main.activity_detail.*

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.loader.ILoader
import master.flame.danmaku.danmaku.loader.IllegalDataException
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements the detail view contract, so the presenter's result callbacks land in the override
 * methods below and most of them change the shared playback state.
 */
class DetailActivity : BaseActivity<DetailPresenter>(), DetailContract.DetailView {

    /**
     * Latest program detail, set in getDetailDataResult; it stays null until the first response,
     * so every category and price check tests it first.
     */
    var mData: ProgramDetailData?=null
    private var showMoreDialog: AlivcShowMoreDialog? = null

    private var mAllBuyDialog: AllBuyDialog? = null

    private var mPagerAdapter: ViewPagerAdapter? = null
    private var mVideoDetailFragment: VideoDetailFragment? = null
    var mCommentsFragment: VideoCommentsFragment? = null

    private var commonUtils: Common? = null

    /**
     * The JvmName annotation renames the Java getter of this property; the value is read from
     * preferences in copyAssets and stays 0 until then, which is why copyAssets runs before
     * initDetailView hands it to the download adapter.
     */
    @get:JvmName("getUserIdOfApp") var userId = 0
    /**
     * Read from the "programId" intent extra; -1 is kept when the extra is missing and is still
     * passed on to the presenter calls.
     */
    var programId = -1
    /**
     * Index into videos while relates is empty, and into relates while related items play; onNext
     * wraps it back to 0 past the end of whichever list is active.
     */
    var currentVideoPosition: Int = 0
    /**
     * Skip flag: when set, playback starts at start_period and moves to the next episode
     * end_period seconds before the end; it is taken from the detail data and from
     * saveAutoJumpResult.
     */
    private var mAutoJump = false
    /**
     * Free trial length in minutes for category 2 programs that are not bought, replaced by the
     * episode's free_minutes before play; the position listener stops playback at playTime * 60 *
     * 1000 ms.
     */
    private var playTime = 6
    /**
     * Holds the checked radio id of the close timer; onNext posts the close runnable instead of
     * playing on when it equals rb_finish_now.
     */
    var mCloseTime = R.id.rb_no_close
    /**
     * Resume position in milliseconds taken from the watch history; getStsInfoResult seeks to it
     * once and resets it to 0, and onNext also resets it so the next episode starts at its
     * beginning.
     */
    private var mLookTime = 0L
    /**
     * Duration of the prepared media in milliseconds, set in onPrepared and cleared when auto-jump
     * fires.
     */
    private var mDuration = 0
    /**
     * Whether the whole program is bought; it overrides every per-episode check in isCanPlay and
     * in the trial limit.
     */
    private var mIsBuy = false
    /**
     * The "source" intent extra; "trailer" and "titbit" route playback through the related list
     * instead of the episode list.
     */
    private var source: String? = null
    /**
     * Episode video_id requested through the intent; getDetailDataResult starts at the episode it
     * names and then clears it, so later detail reloads fall back to the history.
     */
    private var mVideoId: String? = null
    /**
     * Coupon chosen in the purchase dialog; it is sent with every pay page request until another
     * coupon is picked.
     */
    private var user_coupon_id = 0

    //selection
    var videos: ArrayList<Video> = arrayListOf()
    /**
     * Related items played by relatePlay; non-empty means related mode, and getStsInfoResult
     * empties it again when an episode starts.
     */
    private var relates: List<RelatedBeanItem> = listOf()
    private var mFragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Tab titles in the same order as mFragments: detail, comments, then episode list.
     */
    private val mTabTitles = arrayListOf("详情", "评价", "选集")
    private var mAnthologyFragment: VideoAnthologyFragment = VideoAnthologyFragment()
    var mInputTextMsgDialog: InputTextMsgDialog? = null
    private lateinit var mAnthologyDialog: AlivcShowMoreDialog
    private var currentError: ErrorInfo = ErrorInfo.Normal

    /**
     * Both stay null until the asset copy in copyAssets succeeds, so every use goes through a
     * null-safe call.
     */
    var downloadManager: AliyunDownloadManager? = null
    var downloadDataProvider: DownloadDataProvider? = null
    /**
     * Download entries checked by the network callbacks; onNetUnConnected and onReNetConnected act
     * only when it holds at least one entry.
     */
    private var aliyunDownloadMediaInfoList = ArrayList<AliyunDownloadMediaInfo>()
    var allDownCount = 0
    /**
     * Quality used when an episode is prepared for download in getStsInfoResult's non-play branch.
     */
    var mDownQuality = "SD"
    val clarityList = listOf("540P", "720P", "1080P")
    val qualityList = listOf("LD", "SD", "HD")

    private val mReplyAdapter: ReplysAdapter by lazy {
        ReplysAdapter()
    }
    private val mAnthologyAdapter: AnthologyAdapter by lazy {
        AnthologyAdapter()
    }
    val mDownDetailAdapter: DownDetailAdapter by lazy {
        DownDetailAdapter()
    }
    private val mCacheStufferAdapter: BaseCacheStuffer.Proxy = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
        }
    }
    /**
     * One shared click listener bound to the close, back, buy, replay, clarity and download views
     * in initView.
     */
    private val mClickListener = ClickListener(this)

    val mAllDownHandler = Handler()
    val allDownRunnable = AllDownRunnable(this)

    /**
     * Runs mTimerCloseRunnable for the sleep timer choices from showMore and for the finish-now
     * case in onNext.
     */
    private val mHandler: Handler = Handler()
    private val mTimerCloseRunnable = TimerCloseRunnable(this)
    /**
     * Schedules downNumRunnable one second after a download is prepared, the download panel is
     * opened, or the activity resumes.
     */
    val mDownNumHandler = Handler()
    private val downNumRunnable = DownNumRunnable(this)

    /**
     * Returns true only when every episode in the download adapter has a stored download record
     * whose vid matches and whose userId is this user. Example: adapter episodes with ids 11 and
     * 12 and records only for the first give {11=true, 12=false}, so false. An empty adapter list
     * gives an empty map and true.
     */
    fun isAllDownload(mediaInfoList: List<AliyunDownloadMediaInfo>): Boolean {
        // Keyed by episode id, so two adapter entries with the same id collapse to the result of
        // the later one.
        val map = TreeMap<Int, Boolean>()
        val videos = mDownDetailAdapter.itemList
        for (i in videos.indices) {
            var isDownloaded = false
            video@ for (info in mediaInfoList) {
                if (videos[i].video_id == info.vid && info.userId == userId) {
                    isDownloaded = true
                }
                if (isDownloaded) {
                    break@video
                }
            }
            // The inner loop stops at the first matching record; without a match the episode is
            // stored as false.
            map[videos[i].id] = isDownloaded
        }
        var isAllDownload = true
        for ((key, value) in map) {
            if (!value) {
                isAllDownload = false
                break
            }
        }
        LogUtil.i("isAllDownload:$isAllDownload")
        return isAllDownload
    }

    override fun initPresenter() {
        mPresenter = DetailPresenter()
    }

    /**
     * Order matters: copyAssets sets userId and the download manager before initDetailView passes
     * userId to the download adapter and requests data, and the player listeners are attached
     * last.
     */
    override fun initView() {
        StatusBarCompat.setStatusBarColor(
            this,
            resources.getColor(R.color.alivc_common_bg_black_alpha_80),
            false
        )
        // Also creates the local database and starts the asset copy whose callback sets up
        // downloads.
        copyAssets()
        initDetailView()
        initAliyunPlayerView()

        iv_close_popup.setOnClickListener(mClickListener)
        card_cancel.setOnClickListener(mClickListener)//关闭评论
        iv_close_comment_detail.setOnClickListener(mClickListener)//关闭评论回复
        tv_delete_detail.setOnClickListener(mClickListener)//删除评论和回复
        iv_close_download.setOnClickListener(mClickListener)//关闭选择集数
        iv_un_buy.setOnClickListener(mClickListener)
        iv_back.setOnClickListener(mClickListener)//关闭页面
        card_all_download.setOnClickListener(mClickListener)//全部下载
        card_check_download.setOnClickListener(mClickListener)//查看下载
        tv_play_view_buy.setOnClickListener(mClickListener)//播放时购买
        ll_replay.setOnClickListener(mClickListener)//重新播放
        fl_clarity.setOnClickListener(mClickListener)//切换清晰度
    }

    /**
     * Rebuilds the visible episode list from the detail response, picks the episode to start with
     * (explicit videoId extra first, then watch history, else the current position) and requests
     * credentials for it, or shows the locked cover when it cannot be played.
     */
    override fun getDetailDataResult(bean: ProgramDetailBean) {
        // Clears the presenter's isPaySuccess flag each time detail data arrives.
        mPresenter.isPaySuccess = false
        val programDetailData: ProgramDetailData = bean.data
        videos.clear()
        // Only episodes whose show field is "ok" enter videos, so positions here can differ from
        // those in the raw data.videos list.
        for (bean: Video in programDetailData.videos) {
            if (bean.show == "ok") {
                videos.add(bean)
            }
        }
        mIsBuy = programDetailData.is_buy
        // Stored before the isCanPlay calls below, because isCanPlay reads mData's category_id.
        mData=bean.data
        // Trailer and titbit entries are played through getRelated/relatePlay instead, so for them,
        // as for a program with no episode shown (show == "ok"), this only refreshes the UI.
        if (source != "trailer" && source != "titbit" && videos.isNotEmpty()) {
            // These reads index videos at currentVideoPosition before any history or videoId
            // lookup.
            var mInitVideoId: String =
                videos[currentVideoPosition].video_id
            var mPresetVid: Int =
                videos[currentVideoPosition].id
            val history: HistoriesData? = programDetailData.history
            // No explicit episode was requested, so the history decides where to start.
            if (mVideoId.isNullOrEmpty()) {
                if (history != null) {
                    for (bean in videos) {
                        // The history stores the numeric episode id, which is compared with
                        // bean.id; the matching video_id and index are kept. If nothing matches,
                        // the current position and its video_id stay.
                        if (history.video_id == bean.id) {
                            mInitVideoId = bean.video_id
                            currentVideoPosition = videos.indexOf(bean)
                        }
                    }
                    // Resume point in milliseconds, applied in getStsInfoResult once playback of
                    // this episode is set up.
                    mLookTime = history.looked_time
                    val nowVideo: Video =
                        videos[currentVideoPosition]
                    if (isCanPlay(nowVideo)) {
                        // Passes the history's numeric id with the chosen video_id; isPlay true
                        // makes getStsInfoResult start playback at currentVideoPosition.
                        mPresenter.getStsInfo(
                            history.video_id,
                            mInitVideoId,
                            true,
                            currentVideoPosition
                        )
                    } else {
                        // Locked episode: the player is hidden and the cover image is shown in the
                        // unbuy frame, with the buy overlay kept hidden.
                        mAliyunVodPlayerView.visibility = View.INVISIBLE
                        Glide.with(applicationContext)
                            .load(nowVideo.coverUrl)
                            .into(iv_un_buy)
                        fl_un_buy.visibility = View.VISIBLE
                        fl_buy.visibility = View.GONE
                    }
                } else {
                    val nowVideo: Video =
                        videos[currentVideoPosition]
                    if (isCanPlay(nowVideo)) {
                        // With no history, the episode at the current position (index 0 on first
                        // load) is requested.
                        mPresenter.getStsInfo(mPresetVid, mInitVideoId, true, currentVideoPosition)
                    } else {
                        mAliyunVodPlayerView.visibility = View.INVISIBLE
                        Glide.with(applicationContext)
                            .load(nowVideo.coverUrl)
                            .into(iv_un_buy)
                        fl_un_buy.visibility = View.VISIBLE
                        fl_buy.visibility = View.GONE
                    }
                }
            } else {
                // The requested videoId is matched against video_id; the last match wins, and with
                // no match the current position is kept.
                for (bean in videos) {
                    if (mVideoId == bean.video_id) {
                        currentVideoPosition = videos.indexOf(bean)
                    }
                }
                val nowVideo: Video =
                    videos[currentVideoPosition]
                if (isCanPlay(nowVideo)) {
                    mPresenter.getStsInfo(
                        nowVideo.id,
                        nowVideo.video_id,
                        true,
                        currentVideoPosition
                    )
                    // Cleared only after a playable request, so a reload after buying reaches the
                    // history branch instead of this one.
                    mVideoId = null
                } else {
                    mAliyunVodPlayerView.visibility = View.INVISIBLE
                    Glide.with(applicationContext)
                        .load(nowVideo.coverUrl)
                        .into(iv_un_buy)
                    fl_un_buy.visibility = View.VISIBLE
                    fl_buy.visibility = View.GONE
                }
            }
        }

        // Runs in every case, including trailer and titbit sources and locked episodes, so tabs
        // and download state always refresh.
        updateUI(bean)
    }

    /**
     * Builds a VidSts source from the returned credentials and either plays the episode at
     * position (isPlay) or prepares it for download (otherwise), where position indexes the
     * download adapter list instead of videos.
     */
    override fun getStsInfoResult(
        video_id: String,
        bean: StsInfoBean,
        isPlay: Boolean,
        position: Int
    ) {
        // Starting an episode leaves related mode, so currentVideoPosition indexes videos again
        // from here on.
        if (relates.isNotEmpty()) {
            relates = listOf()
        }
        // Marks the playing episode in the episode dialog's adapter once it has items, and in the
        // episode tab.
        if (mAnthologyAdapter.itemList.isNotEmpty()) {
            mAnthologyAdapter.mVideoId=video_id
            mAnthologyAdapter.notifyDataSetChanged()
        }
        mAnthologyFragment.setVideoId(video_id)
        // Playback quality comes from the saved "clarity" preference; the download branch
        // overrides it with mDownQuality.
        val clarity: String = SpUtil.getInstance().getString("clarity")
        val vidSts = VidSts()
        vidSts.apply {
            vid = video_id
            accessKeyId = bean.accessKeyId
            accessKeySecret = bean.accessKeySecret
            securityToken = bean.securityToken
            region = bean.region
            setQuality(clarity, false)
            val vidPlayerConfigGen = VidPlayerConfigGen()
            vidPlayerConfigGen.apply {
                setEncryptType(VidPlayerConfigGen.EncryptType.HLSEncryption)
                setMtsHlsUriToken(bean.mtsHlsUriToken)
            }
            playConfig = vidPlayerConfigGen
        }
        /**
         *是否为播放
         * 否则为下载
         */
        if (isPlay) {
            // Set before the playability check so the locked path and the pay request refer to the
            // same episode.
            currentVideoPosition = position
            val nowVideo: Video =
                videos[currentVideoPosition]
            // Playable: the player is shown, both overlays are hidden, bullet comments are fetched
            // for this episode, and the source is handed to the player, which autoplays.
            if (isCanPlay(nowVideo)) {
                mAliyunVodPlayerView.visibility = View.VISIBLE
                fl_un_buy.visibility = View.GONE
                fl_buy.visibility = View.GONE
                mPresenter.getBulletScreen(videos[currentVideoPosition].id)
                // The "isRetry" preference is reset to false each time a playable episode starts.
                SpUtil.getInstance().editBoolean("isRetry", false)
                mAliyunVodPlayerView.setVidSts(vidSts)
                // Label shown in the player: titles for trailers and titbits, the rank for regular
                // episodes, nothing new for other types.
                when (nowVideo.type) {
                    "trailer" -> {
                        mAliyunVodPlayerView.setRank(nowVideo.title)
                    }
                    "video" -> {
                        mAliyunVodPlayerView.setRank("第${nowVideo.rank}集")
                    }
                    "titbit" -> {
                        mAliyunVodPlayerView.setRank(nowVideo.title)
                    }
                }
                // Trial path for category 2: isCanPlay lets these episodes play, and the position
                // listener stops them after playTime minutes. In this branch the resume and skip
                // seeks are not applied.
                if (mData!=null&&mData!!.category_id==2&&(!mIsBuy&&!nowVideo.is_free)) {
                    playTime = nowVideo.free_minutes
                    // Toast offset is four sixteenths of the screen width, for example 1080 / 16 =
                    // 67 and 67 * 4 = 268 px from the top.
                    val top: Int =
                        ScreenUtil.getInstance().getScreenWidth(this) / 16 * 4
                    val toast: Toast = Toast.makeText(
                        this,
                        "可试看" + playTime + "分钟，观看完整版请购买",
                        Toast.LENGTH_LONG
                    )
                    toast.setGravity(Gravity.TOP, 0, top)
                    toast.show()
                } else if (mLookTime != 0L) {
                    mAliyunVodPlayerView.seekTo(mLookTime)
                    mLookTime = 0L
                } else if (mAutoJump) {
                    if (nowVideo.start_period != 0) {
                        mAliyunVodPlayerView.seekTo(nowVideo.start_period * 1000L)
                    }
                }
            } else {
                // Locked: playback stops, the cover is shown, and the unit pay data request opens
                // the purchase dialog through getUnitPayDataResult.
                mAliyunVodPlayerView.onStop()
                mAliyunVodPlayerView.visibility = View.INVISIBLE
                Glide.with(applicationContext)
                    .load(nowVideo.coverUrl)
                    .into(iv_un_buy)
                fl_un_buy.visibility = View.VISIBLE
                fl_buy.visibility = View.GONE
                /**
                 * 不能播放
                 */
                mPresenter.getUnitPayData(
                    programId,
                    nowVideo.id
                )
            }
        } else {
            // Download branch: the second argument of setQuality differs from the play branch, and
            // the episode is looked up in the download adapter by position.
            vidSts.setQuality(mDownQuality, true)
            LogUtil.i("detail prepareDownload")
            val videoDs: Video = mDownDetailAdapter.itemList[position]
            downloadManager?.prepareDownload(
                vidSts,
                userId,
                programId,
                videoDs.rank,
                mData!!.category_id,
                videoDs.id
            )
            // Starts polling so the downloading count badge is refreshed one second later.
            mDownNumHandler.postDelayed(downNumRunnable, 1000)
        }
    }

    /**
     * Trailers and titbits always play; regular episodes play when the program is bought, the
     * episode is free, the program is category 2 (limited to the trial by the info listener), the
     * unit is bought or the episode is unlocked. Any other type never plays.
     */
    private fun isCanPlay(video: Video): Boolean {
        when (video.type) {
            "titbit" -> {
                return true
            }
            "trailer" -> {
                return true
            }
            "video" -> {
                return if (mIsBuy) {
                    true
                } else video.is_free || (mData!=null&&mData!!.category_id == 2) || video.is_buy_unit || video.unlock
            }
            else -> return false
        }
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(this, content)
    }

    override fun showException(e: Throwable?) {
        ToastUtil.showException(this, e)
    }

    /**
     * Plays related item position with the given credentials; currentVideoPosition then indexes
     * relates, which onNext and the cast actions rely on.
     */
    override fun relatePlay(relates: List<RelatedBeanItem>, stsInfo: StsInfoBean, position: Int) {
        // Only the first non-empty list is kept, so later calls with their own list still index
        // the stored one.
        if (this.relates.isEmpty()) {
            this.relates = relates
        }
        currentVideoPosition = position
        mAliyunVodPlayerView.visibility = View.VISIBLE
        fl_un_buy.visibility = View.GONE
        fl_buy.visibility = View.GONE
        val clarity: String = SpUtil.getInstance().getString("clarity")
        val vidSts = VidSts()
        vidSts.apply {
            vid = relates[position].videoId
            accessKeyId = stsInfo.accessKeyId
            accessKeySecret = stsInfo.accessKeySecret
            securityToken = stsInfo.securityToken
            region = stsInfo.region
            setQuality(clarity, false)
            val vidPlayerConfigGen = VidPlayerConfigGen()
            vidPlayerConfigGen.apply {
                setEncryptType(VidPlayerConfigGen.EncryptType.HLSEncryption)
                setMtsHlsUriToken(stsInfo.mtsHlsUriToken)
            }
            playConfig = vidPlayerConfigGen
        }
        // The related item's title is the player label, and no history, trial or skip rule applies
        // here.
        mAliyunVodPlayerView.setRank(relates[position].title)
        mAliyunVodPlayerView.setVidSts(vidSts)
    }

    /**
     * After a delete the detail panel closes and the comments tab reloads.
     */
    override fun deleteCommentResult() {
        fl_comment_detail.visibility = View.GONE
        mCommentsFragment?.getData()
    }

    /**
     * Removes the deleted reply by object equality from the open detail list.
     */
    override fun deleteChildrenResult(children: Children) {
        mReplyAdapter.itemList.remove(children)
        mReplyAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the write panel with the star rating preset; the score shown is stars times two, for
     * example 4.5 stars shows "9.0".
     */
    override fun showCommentPopup(rating: Float) {
        ll_write_comment.visibility = View.VISIBLE
        tv_rating_write.text = (rating * 2).toString()
        rating_bar_write.rating = rating
        et_write_comment.text.clear()
        // Keeps the text score in step with the stars while the user drags.
        rating_bar_write.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ -> tv_rating_write.text = (2 * rating).toString() }
        // Re-bound on each popup; the sent score is stars * 2 truncated to Int, for example 3.5
        // stars sends 7.
        card_confirm.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                mPresenter.sendComment(
                    programId,
                    et_write_comment.text.toString(),
                    (rating_bar_write.rating * 2).toInt()
                )
            }

        })
    }

    /**
     * Shows one comment with its replies and binds the reply card to a listener for this comment.
     */
    override fun showCommentDetail(data: CommentListData) {
        fl_comment_detail.visibility = View.VISIBLE
        updateCommentDetail(data)
        tv_edit_reply.text = "回复：" + data.user.name
        card_write_reply.setOnClickListener(CommentDetailClickListener(this, data))
    }

    /**
     * Opens the detail panel and immediately a new input dialog whose send action replies to the
     * comment or reply with this id; the reply card reopens the same dialog.
     */
    override fun replyScore(id: Int, name: String, data: CommentListData) {
        fl_comment_detail.visibility = View.VISIBLE
        updateCommentDetail(data)
        // A fresh dialog each call, so the send listener always targets the latest id.
        mInputTextMsgDialog = InputTextMsgDialog(this, R.style.dialog_center)
        mInputTextMsgDialog?.setHint("回复：$name")
        mInputTextMsgDialog?.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
            override fun onTextSend(msg: String) {
                mPresenter.replyComment(
                    msg,
                    id
                )
            }
        })
        mInputTextMsgDialog?.show()
        card_write_reply.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                mInputTextMsgDialog?.setHint("回复：" + data.user.name)
                mInputTextMsgDialog?.show()
            }
        })
    }

    /**
     * Only a successful send closes the panel and reloads comments; on failure the typed text
     * stays.
     */
    override fun sendCommentResult(programId: Int, isSuccess: Boolean) {
        if (isSuccess) {
            ll_write_comment.visibility = View.GONE
            mCommentsFragment?.getData()
        }
    }

    /**
     * Appends the new reply to the open detail list without reloading it.
     */
    override fun replyCommentResult(bean: Children) {
        mReplyAdapter.itemList.add(bean)
        mReplyAdapter.notifyDataSetChanged()
    }

    /**
     * Any code other than 1000 shows the server message and leaves mAutoJump unchanged; otherwise
     * the new choice applies from the next position update.
     */
    override fun saveAutoJumpResult(autoJump: Boolean, bean: LoginResultBean) {
        if (bean.code != 1000) {
            showToast(bean.message)
            return
        } else {
            mAutoJump = autoJump
        }
    }

    /**
     * Regaining focus, such as after a dialog or another activity, reapplies the portrait or
     * landscape layout.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updatePlayerViewMode()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    /**
     * Saves the current position as history when the presenter asks for it.
     */
    override fun prepareHistoryResult() {
        saveHistory()
    }

    /**
     * Shows the unit purchase dialog for this episode; its buttons request a pay page for the
     * whole program or for the selected episodes.
     */
    override fun getUnitPayDataResult(bean: MultisetBean, video_id: Int) {
        val dialog: MultisetBuyDialog = MultisetBuyDialog(this, R.style.recharge_pay_dialog)
        dialog.show()
        dialog.setMultisetData(bean, video_id)
        dialog.setOnConfirmClick(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                when (v?.id) {
                    // Whole program: the ids argument is "0" and the buy type is "all".
                    R.id.fl_multiset_all -> {
                        mPresenter.getPayPageData(
                            programId,
                            "0",
                            "all",
                            user_coupon_id
                        )
                    }
                    R.id.fl_multiset_select -> {
                        // Nothing happens while no episode is checked; otherwise the dialog's ids
                        // string is sent with buy type "pack".
                        if (dialog.checkNum == 0) {
                            return
                        } else {
                            val ids: String = dialog.ids
                            mPresenter.getPayPageData(
                                programId,
                                ids,
                                "pack",
                                user_coupon_id
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the payment dialog for a pay page; the dialog is created once and reused for later pay
     * pages.
     */
    override fun getPayPageDataResult(bean: PayPageData, video_id: String, buy_type: String) {
        if (mAllBuyDialog == null) {
            mAllBuyDialog = AllBuyDialog(this, R.style.recharge_pay_dialog)
        }
        mAllBuyDialog?.show()
        // Picking a coupon stores it and requests the same pay page again, which returns here and
        // refreshes the reused dialog.
        mAllBuyDialog?.setPayData(bean, object : OnCheckedChange {
            override fun onChange(checkId: Int) {
                user_coupon_id = checkId
                mPresenter.getPayPageData(
                    programId,
                    video_id,
                    buy_type,
                    user_coupon_id
                )
            }
        })
        mAllBuyDialog?.setOnBuyClick(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                mAllBuyDialog?.dismiss()
                // The checked radio picks the payment path through the detail fragment; any other
                // checked id opens ExchangeActivity instead.
                if (mAllBuyDialog != null && mAllBuyDialog!!.checkedId == R.id.radio_zhifubao) {
                    mVideoDetailFragment?.alipayUnit(video_id, buy_type, user_coupon_id)
                } else if (mAllBuyDialog != null && mAllBuyDialog!!.checkedId == R.id.radio_wechat) {
                    mVideoDetailFragment?.wechatpayUnit(video_id, buy_type, user_coupon_id)
                }else{
                    startActivity(Intent(this@DetailActivity, ExchangeActivity::class.java))
                }
            }

        })
    }

    /**
     * A successful purchase reloads the detail, so mIsBuy and the playable state are rebuilt in
     * getDetailDataResult.
     */
    override fun buyByCoinResult(bean: BuyBean, isUnit: Boolean) {
        showToast("购买成功")
        mPresenter.getProgramDetail(programId, source)
    }

    /**
     * Turns the bullet comment list into an XML document, one d element per item with show_at_time
     * as the first field of its p attribute, and feeds it to the danmaku view.
     */
    override fun getBulletScreenResult(bean: BulletScreenBean) {
        var content = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<i>" +
                " <chatserver>chat.bilibili.com</chatserver>" +
                "<chatid>8729348</chatid>" +
                "<mission>0</mission>" +
                "<maxlimit>1000</maxlimit>" +
                "<source>k-v</source>")
        // An empty list still yields a valid document with only the header elements, which parses
        // to no comments.
        for (bulletScreenBeanItem in bean) {
            // the text is escaped so that it cannot break the XML
            content += "<d p=\"" +
                    bulletScreenBeanItem.show_at_time +
                    ",1,16,16777215,1484219280,0,47f24a19,2839373425\">" +
                    TextUtils.htmlEncode(bulletScreenBeanItem.body.toString()) +
                    "</d>"
        }
        content += "</i>"
        // The finished string is turned into a stream for the loader in createParser.
        val stringToIS: InputStream = FileUtil.getInstance().StringToIS(content)
        initDanmaku(stringToIS)
    }

    /**
     * Opens the download panel, showing the downloading count badge when the queue size is not
     * zero, and starts the one-second count polling.
     */
    override fun download() {
        val downloadingList: ConcurrentLinkedQueue<AliyunDownloadMediaInfo>? =
            downloadManager?.downloadingList
        val num = downloadingList?.size
        if (num != 0) {
            tv_down_num.visibility = View.VISIBLE
            tv_down_num.text = num.toString()
        } else {
            tv_down_num.visibility = View.GONE
        }
        mDownNumHandler.postDelayed(downNumRunnable, 1000)

        fl_down.visibility = View.VISIBLE
    }

    private fun initDetailView() {
        // Intent extras read here drive the first requests; the detail request below needs
        // programId and source.
        programId = intent.getIntExtra("programId", -1)
        source = intent.getStringExtra("source")
        mVideoId = intent.getStringExtra("videoId")

        //默认隐藏
        ll_write_comment.visibility = View.GONE
        fl_comment_detail.visibility = View.GONE
        fl_down.visibility = View.GONE

        // Player and danmaku views get a 16:9 height from integer math, for example width 1080
        // gives 1080 / 16 = 67 and 67 * 9 = 603 px.
        val width = ScreenUtil.getInstance().getScreenWidth(this)
        val playParams = mAliyunVodPlayerView.layoutParams
        val height = (width / 16) * 9
        playParams.height = height
        mAliyunVodPlayerView.layoutParams = playParams
        val danmakuParams=mDanmakuView.layoutParams
        danmakuParams.height = height
        mDanmakuView.layoutParams = danmakuParams

        // A new episode fragment replaces the one made at field init; the comments and detail
        // fragments share the presenter.
        mAnthologyFragment = VideoAnthologyFragment()
        mCommentsFragment =
            VideoCommentsFragment(mPresenter, programId)
        mVideoDetailFragment = VideoDetailFragment(mPresenter)

        mFragments.clear()
        mFragments.add(mVideoDetailFragment!!)
        mFragments.add(mCommentsFragment!!)
        mFragments.add(mAnthologyFragment)
        // The pager returns the prebuilt fragments by position, so their order must match
        // mTabTitles.
        mPagerAdapter = object : ViewPagerAdapter(supportFragmentManager, mTabTitles) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }
        }
        viewpager.adapter = mPagerAdapter
        tab_layout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_07))
        tab_layout.setupWithViewPager(viewpager)

        // The download grid gets the presenter, user and program and shows five episodes per row.
        mDownDetailAdapter.presenter = mPresenter
        mDownDetailAdapter.userId = userId
        mDownDetailAdapter.programId = programId
        rv_down.adapter = mDownDetailAdapter
        rv_down.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)

        // Trailer and titbit sources also request the related list, whose result starts playback
        // through relatePlay.
        if (source == "trailer" || source == "titbit") {
            mPresenter.getProgramDetail(programId, source)
            mPresenter.getRelated(programId, mVideoId)
        } else {
            mPresenter.getProgramDetail(programId, source)
        }

    }

    /**
     * Pushes detail data into the tabs, takes the auto-jump setting from the server, and rebuilds
     * the download grid.
     */
    private fun updateUI(bean: ProgramDetailBean) {
        mAnthologyFragment.setVideos(bean.data, mPresenter)
        mVideoDetailFragment?.setData(bean.data)
        mAutoJump = bean.data.auto_jump

        // Only unlocked, shown episodes of type "video" can be downloaded, taken from the
        // unfiltered data.videos.
        val itemList: MutableList<Video> = mDownDetailAdapter.itemList
        itemList.clear()
        for (video: Video in bean.data.videos) {
            if (video.type == "video") {
                if (video.unlock && video.show == "ok")
                    itemList.add(video)
            }
        }
        // Loads stored downloads and disables the all-download card when every listed episode
        // already has a record for this user.
        downloadDataProvider?.restoreMediaInfo(object : LoadDbDatasListener {
            override fun onLoadSuccess(datas: MutableList<AliyunDownloadMediaInfo>) {
                mDownDetailAdapter.allDownloadMediaInfo = datas
                if (isAllDownload(datas)) {
                    card_all_download.setBackgroundColor(resources.getColor(R.color.color_ee))
                    card_all_download.isEnabled = false
                } else {
                    card_all_download.setBackgroundColor(resources.getColor(R.color.color_f2_6))
                    card_all_download.isEnabled = true
                }
            }
        })
    }

    /**
     * Fills the comment detail panel: replies, author, purchase state, score and time.
     */
    private fun updateCommentDetail(data: CommentListData) {
        mReplyAdapter.presenter = mPresenter
        mReplyAdapter.itemList.clear()
        mReplyAdapter.itemList.addAll(data.children)
        rv_comments_replies.adapter = mReplyAdapter
        rv_comments_replies.layoutManager = LinearLayoutManager(this)
        Glide.with(applicationContext).load(data.user.avatar)
            .placeholder(R.drawable.image_video_list)
            .into(iv_comments)
        tv_comment_name.text = data.user.name
        tv_is_buy.text = if (data.is_buy) "已购买" else "未购买"
        // The score is on a ten-point scale and the bar uses half of it, for example 7 becomes 3.5
        // stars.
        rating_comment.rating = data.score.toFloat() / 2
        tv_comment_body.text = data.body
        tv_comment_time.text =
            DateUtils.timeStamp2Date(data.created_at, "yyyy.MM.dd HH:mm")
        // Own comments show delete instead of reply.
        if (data.own) {
            tv_reply_detail.visibility = View.GONE
            tv_delete_detail.visibility = View.VISIBLE
        } else {
            tv_reply_detail.visibility = View.VISIBLE
            tv_delete_detail.visibility = View.GONE
        }
        // Reply uses the dialog made by replyScore and only changes its hint.
        tv_reply_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mInputTextMsgDialog?.setHint("回复：" + data.user.name)
                mInputTextMsgDialog?.show()
            }
        })
        tv_delete_detail.setOnClickListener(
            DeleteCommentClickListener(this, data)
        )
    }

    /**
     * Creates the database, reads userId and copies the "encrypt" assets; download setup happens
     * only in the copy's success callback.
     */
    private fun copyAssets() {
        DatabaseManager.getInstance().createDataBase(this)
        userId = SpUtil.getInstance().getInt("userId")
        // The success callback below builds the per-user download folder and configures the
        // download manager singleton.
        commonUtils = Common.getInstance(applicationContext).copyAssetsToSD("encrypt", "")
        commonUtils?.setFileOperateCallback(object : Common.FileOperateCallback {
            override fun onSuccess() {
                // Download folder under the user id, created with mkdir when missing.
                val downPath = FileUtil.getInstance().getDownPath(this@DetailActivity, "$userId")
                val file = File(downPath)
                if (!file.exists()) {
                    file.mkdir()
                }

                // Singleton
                downloadManager = AliyunDownloadManager.getInstance(applicationContext)
                // encrypt file save path
                val encryptedFilePath = commonUtils?.sdDir?.path + "/encryptedApp_sign.dat"
                // The encrypted file copied from the assets is used both by the download manager
                // and by PrivateService.
                val encryptedFile = File(encryptedFilePath)
                downloadManager?.setEncryptFilePath(encryptedFilePath)
                PrivateService.initService(this@DetailActivity, encryptedFilePath)
                /**
                 * save file path
                 */
                downloadManager?.setDownloadDir(downPath)
                /**
                 * 设置同时下载个数
                 */
                downloadManager?.setMaxNum(3)
                /**
                 * singleton
                 */
                downloadDataProvider = DownloadDataProvider.getSingleton(applicationContext)


                /**
                 * 设置StsToken刷新回调
                 */
                downloadManager?.setRefreshStsCallback(CopyAssetsRefreshStsCallback)
                /**
                 * 更新下载信息
                 */
                downloadManager?.setDownloadInfoListener(MyDownloadInfoListener(this@DetailActivity))


            }

            override fun onFailed(error: String) {}
        })
    }

    /**
     * Configures the player: autoplay without looping, theme, brightness, cache and every listener
     * that links playback to history, trials, casting, bullet comments and dialogs.
     */
    private fun initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true)
        //是否为循环播放
        mAliyunVodPlayerView.setCirclePlay(false)
        //是否为自动播放
        mAliyunVodPlayerView.setAutoPlay(true)
        //设置为本地日志
        mAliyunVodPlayerView.enableNativeLog()
        //设置为蓝色模式
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue)
        // The GMS display permission is read from the "allow_gms_display" preference.
        mAliyunVodPlayerView.setAllowGmsDisplay(SpUtil.getInstance().getBoolean("allow_gms_display"))
        //获取屏幕亮度
        mAliyunVodPlayerView.screenBrightness =
            BrightnessDialog.getActivityBrightness(this)
        //设置播放缓存
        val cacheDownloadPath: String = FileUtil.getInstance()
            .getCachePath(this, "" + SpUtil.getInstance().getInt("userId"))
        // The first argument passes false, with the per-user cache path and the numeric limits.
        mAliyunVodPlayerView.setPlayingCache(false, cacheDownloadPath, 60 * 60, 500)
        //设置准备完成监听
        mAliyunVodPlayerView.setOnPreparedListener(object : IPlayer.OnPreparedListener {
            // The duration recorded here is what the auto-jump check measures the remaining time
            // against.
            override fun onPrepared() {
                val mVideoMediaInfo: MediaInfo = mAliyunVodPlayerView.mediaInfo
                mDuration = mVideoMediaInfo.duration
            }
        })
        //设置网络监听
        mAliyunVodPlayerView.setNetConnectedListener(MyNetConnectedListener(this))
        //设置完成监听
        mAliyunVodPlayerView.setOnCompletionListener(object : IPlayer.OnCompletionListener {
            // Natural end of an episode continues with onNext, which saves history first.
            override fun onCompletion() {
                onNext()
            }
        })
        //设置第一帧监听
        mAliyunVodPlayerView.setOnRenderingStartListener(InitRenderingStartListener)
        //设置停止监听
        mAliyunVodPlayerView.setOnStoppedListener(InitStoppedListener)
        //设置PlayerView点击监听
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(object :
            AliyunVodPlayerView.OnPlayerViewClickListener {
            override fun onClick(mode: AliyunScreenMode?, type: AliyunVodPlayerView.PlayViewType?) {
                // While related items play, currentVideoPosition indexes relates, and the related
                // item is cast.
                val nowVideo: Video? =
                    if (relates.isEmpty()) videos[currentVideoPosition] else null
                // A locked trial episode opens payment through the detail fragment instead of
                // casting.
                if (nowVideo != null && mData!=null&&mData!!.category_id == 2 && !mIsBuy &&!nowVideo.is_free) {
                    mVideoDetailFragment?.getPayPageData()
                } else {
                    // Casting passes the current position and the video id to ForScreenActivity.
                    val position = mAliyunVodPlayerView.getmCurrentPosition()
                    val intent = Intent(this@DetailActivity, ForScreenActivity::class.java)
                    intent.putExtra("currentPosition", position)
                    intent.putExtra("videoId", nowVideo?.video_id ?: relates[currentVideoPosition].videoId)
                    startActivity(intent)
                }

            }
        })
        //设置监听方向
        mAliyunVodPlayerView.setOrientationChangeListener(object :
            AliyunVodPlayerView.OnOrientationChangeListener {
            override fun orientationChange(
                from: Boolean,
                currentMode: AliyunScreenMode
            ) {
                // Dismisses the more dialog when the player goes back to small mode.
                hideShowMoreDialog(from, currentMode)
            }
        })
        //给弹出框设置按键监听
        mAliyunVodPlayerView.setOnShowMoreClickListener(object :
            ControlView.OnShowMoreClickListener {
            override fun showMore() {
                showMore(this@DetailActivity)
            }
        })
        //设置暂停/开始监听
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(object :
            AliyunVodPlayerView.OnPlayStateBtnClickListener {
            override fun onPlayBtnClick(playerState: Int) {
                onPlayStateSwitch(playerState)
            }
        })
        //设置快进监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(InitSeekCompleteListener)
        //设置拖拽监听
        mAliyunVodPlayerView.setOnSeekStartListener(object :
            AliyunVodPlayerView.OnSeekStartListener {
            override fun onSeekStart(position: Int) {
                // Dragging moves the bullet comments to the new position in milliseconds.
                mDanmakuView.seekTo(position.toLong())
            }
        })
        //设置亮度监听
        mAliyunVodPlayerView.setOnScreenBrightness(object : AliyunVodPlayerView.OnScreenBrightnessListener {
            // Brightness gestures change both the window and the player's stored level.
            override fun onScreenBrightness(level: Int) {
                setWindowBrightness(level)
                mAliyunVodPlayerView.screenBrightness = level
            }
        })

        mAliyunVodPlayerView.setOnErrorListener(InitPlayerErrorListener)

        //选集按键监听
        mAliyunVodPlayerView.setOnAnthologyBtnClickListener(object :
            ControlView.OnAnthologyBtnClickListener {
            override fun onAnthologyClick() {
                showAnthologyDialog()
            }

        })
        //下一集按键监听
        mAliyunVodPlayerView.setOnPlayNextClickListener(object : ControlView.OnPlayNextClickListener {
            override fun onPlayNextClick() {
                //强制跳到下一集
                mCloseTime = R.id.rb_no_close
                // mCloseTime was just reset, so onNext plays the next item instead of posting the
                // close runnable.
                onNext()
            }
        })
        //设置视频信息的监听
        mAliyunVodPlayerView.setOnInfoListener(object :
            AliyunVodPlayerView.OnInfoListener {
            override fun onInfo(bean: InfoBean) {
                val code = bean.code
                // Position updates drive the trial limit and auto-jump, but only in episode mode.
                if (code === InfoCode.CurrentPosition) {
                    if (relates.isEmpty()) {
                        val currentPosition = bean.extraValue
                        val nowVideo: Video =
                            videos[currentVideoPosition]
                        if (mData!=null&&mData!!.category_id == 2) {
                            if (!mIsBuy) {
                                if (!nowVideo.is_free) {
                                    // Example: free_minutes 6 gives 6 * 60 * 1000 = 360000, so
                                    // from 6:00 the player stops and the buy overlay shows the
                                    // program price.
                                    if (currentPosition >= playTime * 60 * 1000) {
                                        mAliyunVodPlayerView.onStop()
                                        fl_buy.visibility = View.VISIBLE
                                        tv_play_view_buy.text =
                                            "￥" + mData!!.price + "购买"
                                    }
                                }
                            }
                        }
                        if (mAutoJump) {
                            // Auto-jump fires once the remaining time is within end_period
                            // seconds. For example, with mDuration 1500000, end_period 90 and
                            // position 1410000 or later, onNext runs. mDuration is cleared when it
                            // fires, so later position updates of this episode do not call onNext
                            // again; the next episode's onPrepared sets it anew.
                            if (mDuration > 0 && mDuration - currentPosition <= nowVideo.end_period * 1000) {
                                mDuration = 0
                                onNext()
                            }
                        }
                    }
                }
            }

        })
        //清晰度点击事件
        mAliyunVodPlayerView.setOnQualityClickListener(QualityClickListener(this))
        //重新试听
        mAliyunVodPlayerView.setOnReTryListener(InitReTryListener)
        //弹幕
        mAliyunVodPlayerView.setOnBarrageClickListener(
            ControlView.OnBarrageClickListener { isChecked ->
                if (isChecked) {
                    // The barrage toggle only shows or hides the view; loaded comments stay.
                    mDanmakuView.show()
                } else {
                    mDanmakuView.hide()
                }
            })
        //发送弹幕监听
        mAliyunVodPlayerView.setOnSendBarrageListener(InitSendBarrageListener(this))


    }

    /**
     * Forwards network loss and reconnect to the activity through a weak reference and does
     * nothing once it is collected.
     */
    private inner class MyNetConnectedListener(detailActivity: DetailActivity) :
        AliyunVodPlayerView.NetConnectedListener {
        private val weakReference = WeakReference<DetailActivity>(detailActivity)

        override fun onReNetConnected(isReconnect: Boolean) {
            val activity = weakReference.get()
            activity?.onReNetConnected(isReconnect)
        }

        override fun onNetUnConnected() {
            val activity = weakReference.get()
            activity?.onNetUnConnected()
        }
    }

    /**
     * Player state 3 pauses and state 4 starts; any other state is ignored.
     */
    private fun onPlayStateSwitch(playerState: Int) {
        if (playerState == 3) {
            mAliyunVodPlayerView.pause()
        } else if (playerState == 4) {
            mAliyunVodPlayerView.start()
        }
    }

    /**
     * 显示选集对话框
     */
    private fun showAnthologyDialog() {
        // A new dialog and view are built on each open; the list is two columns with images a
        // quarter of the screen height wide.
        mAnthologyDialog = AlivcShowMoreDialog(this)
        val anthologyView =
            LayoutInflater.from(this).inflate(R.layout.player_view_anthology, null, false)
        val gvAnthology: GridView = anthologyView.findViewById(R.id.gv_anthology)
        val screenHeight = ScreenUtil.getInstance().getScreenHeight(this)
        gvAnthology.numColumns = 2
        mAnthologyAdapter.context = this
        mAnthologyAdapter.presenter = mPresenter
        // The adapter is given the videos list itself, so it sees later changes to videos.
        mAnthologyAdapter.itemList = videos
        mAnthologyAdapter.imageWidth = screenHeight / 4
        // While related items play, no episode is marked as playing.
        mAnthologyAdapter.mVideoId = if (relates.isEmpty()) videos[currentVideoPosition].video_id else null
        gvAnthology.adapter = mAnthologyAdapter
        mAnthologyDialog.setContentView(anthologyView)
        mAnthologyDialog.show()
    }

    /**
     * 显示分享、下载等More弹框
     *
     * @param activity
     */
    private fun showMore(activity: DetailActivity) {
        // Builds the more dialog with current speed, volume, auto-jump and close-timer values,
        // then wires its controls.
        showMoreDialog = AlivcShowMoreDialog(activity)
        val showMoreValue = AliyunShowMoreValue()
        showMoreValue.speed = mAliyunVodPlayerView.currentSpeed
        // The player's volume is a fraction here truncated to Int, while the volume bar below
        // sends progress / 100.
        showMoreValue.volume = mAliyunVodPlayerView.getCurrentVolume().toInt()
        showMoreValue.setAuto_jump(mAutoJump)
        showMoreValue.setCloseTime(mCloseTime)
        val showMoreView = ShowMoreView(activity, showMoreValue)
        showMoreDialog?.setContentView(showMoreView)
        showMoreDialog?.show()
        showMoreView.setOnDownloadButtonClickListener(object :
            ShowMoreView.OnDownloadButtonClickListener {
            override fun onDownloadClick() {
                // Download leaves full screen first, then shows the count badge and panel as
                // download() does.
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false)

                val downloadingList: ConcurrentLinkedQueue<AliyunDownloadMediaInfo>? =
                    downloadManager?.downloadingList
                val num = downloadingList?.size
                if (num != 0) {
                    tv_down_num.visibility = View.VISIBLE
                    tv_down_num.text = num.toString()
                } else {
                    tv_down_num.visibility = View.GONE
                }
                mDownNumHandler.postDelayed(downNumRunnable, 1000)

                fl_down.visibility = View.VISIBLE
                showMoreDialog?.dismiss()
            }
        })

        showMoreView.setOnScreenCastButtonClickListener(object : ShowMoreView.OnScreenCastButtonClickListener{
            override fun onScreenCastClick() {
                // While related items play, the related item is cast, as from the player.
                val nowVideo = if (relates.isEmpty()) videos[currentVideoPosition] else null
                // Unlike the player click, a locked trial episode here requests unit pay data,
                // opening the multiset dialog.
                if (nowVideo != null && mData!=null&&mData!!.category_id==2&&(!mIsBuy&&!nowVideo.is_free)){
                    mPresenter.getUnitPayData(programId,nowVideo.id)
                }else{
                    val position = mAliyunVodPlayerView.getmCurrentPosition()
                    val intent = Intent(this@DetailActivity, ForScreenActivity::class.java)
                    intent.putExtra("currentPosition", position)
                    intent.putExtra("videoId", nowVideo?.video_id ?: relates[currentVideoPosition].videoId)
                    startActivity(intent)
                }
            }

        })
        //弹幕
        showMoreView.setOnBarrageButtonClickListener(ShowMoreView.OnBarrageButtonClickListener { })
        showMoreView.setOnSpeedCheckedChangedListener(object :
            ShowMoreView.OnSpeedCheckedChangedListener {
            // This listener handles the close timer radios: 15, 30 and 60 post the close runnable
            // after that many minutes, and finish-now is left for onNext.
            override fun onSpeedChanged(group: RadioGroup?, checkedId: Int) {
                mCloseTime = checkedId
                // A new choice replaces the timer of an earlier one.
                mHandler.removeCallbacks(mTimerCloseRunnable)
                // rb_no_close only cancels; on Android Q and later it checks hasCallbacks first.
                if (checkedId == R.id.rb_no_close) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (mHandler.hasCallbacks(mTimerCloseRunnable)) {
                            mHandler.removeCallbacks(mTimerCloseRunnable)
                        }
                    } else {
                        mHandler.removeCallbacks(mTimerCloseRunnable)
                    }
                } else if (checkedId == R.id.rb_finish_now) {

                } else if (checkedId == R.id.rb_15_after) {
                    // 15 * 60 * 1000 = 900000 ms.
                    mHandler.postDelayed(mTimerCloseRunnable, 15 * 60 * 1000.toLong())
                } else if (checkedId == R.id.rb_30_after) {
                    mHandler.postDelayed(mTimerCloseRunnable, 30 * 60 * 1000.toLong())
                } else if (checkedId == R.id.rb_60_after) {
                    mHandler.postDelayed(mTimerCloseRunnable, 60 * 60 * 1000.toLong())
                }
            }
        })

        //亮度
        if (mAliyunVodPlayerView != null) {
            // Seeds the brightness bar from the player's stored level.
            showMoreView.setBrightness(mAliyunVodPlayerView.screenBrightness)
        }
        showMoreView.setOnLightSeekChangeListener(object :
            ShowMoreView.OnLightSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {

            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Bar progress in 0..255 goes to the window and the player, as the gesture
                // listener does.
                setWindowBrightness(progress)
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.screenBrightness = progress
                }
            }

            override fun onStop(seekBar: SeekBar) {

            }
        })
        //音量
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.currentVolume)
        }
        showMoreView.setOnVoiceSeekChangeListener(object :
            ShowMoreView.OnVoiceSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {

            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 50 sets volume 0.5.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100.0f)
            }

            override fun onStop(seekBar: SeekBar) {

            }
        })
        //跳转
        showMoreView.setOnAutoJumpCheckedChangeListener(object :
            ShowMoreView.OnAutoJumpCheckedChangeListener {
            override fun onChange(autoJump: Boolean) {
                // The presenter saves the choice; mAutoJump changes only once saveAutoJumpResult
                // reports success.
                mPresenter.saveAutoJump(autoJump)
            }
        })

    }

    private fun setWindowBrightness(brightness: Int) {
        val lp = window.attributes
        // Maps 0..255 to the window's 0..1 scale, for example 128 gives about 0.502.
        lp.screenBrightness = brightness / 255.0f
        window.attributes = lp
    }

    /**
     * 切换竖屏时，将more弹框消失.
     * @param from
     * @param currentMode
     */
    private fun hideShowMoreDialog(from: Boolean, currentMode: AliyunScreenMode) {
        // Only a switch to small mode dismisses; full screen keeps the dialog open.
        if (showMoreDialog != null) {
            if (currentMode === AliyunScreenMode.Small) {
                showMoreDialog?.dismiss()
            }
        }
    }

    /**
     * 发送弹幕监听
     *
     */
    private class SendBarrageListener(detailActivity: DetailActivity) :
        ControlView.OnSendBarrageListener {
        /**
         * The weak reference lets the activity be collected while the listener lives; get() can
         * then return null.
         */
        private val weakReference = WeakReference<DetailActivity>(detailActivity)
        private val handler = Handler()
        override fun onSend(msg: String) {
            val activity = weakReference.get()
            // Position in milliseconds of the current player when the message is sent.
            val currentTime: Long =
                activity!!.mAliyunVodPlayerView.getmCurrentPosition()
            // The server copy is stamped one second earlier, for example 42000 becomes 41000.
            val time = currentTime - 1000
            // Only non-empty messages are shown locally at once, at the current position.
            if (msg.isNotEmpty()) {
                activity.addDanmaku(msg, currentTime)
            }
            // Sent after one second for the current episode in videos.
            handler.postDelayed({ activity.mPresenter.sendBulletScreen(time, activity.videos[activity.currentVideoPosition].id, msg) }, 1000)

        }

    }

    /**
     * Saves history, then plays the next item of the active list, wrapping to the first; with
     * finish-now chosen it posts the close runnable instead, and while offline it shows the error
     * tip and keeps the position.
     */
    fun onNext() {
        // Runs before the index changes, so history records the episode that just ended.
        saveHistory()
        // Offline: nothing advances, so the next attempt resumes from the same position.
        if (currentError === ErrorInfo.UnConnectInternet) {
            if (PlayParameter.PLAY_PARAM_TYPE == "vidsts") {
                mAliyunVodPlayerView.showErrorTipView(4014, "-1", "当前网络不可用")
            }
            return
        }
        // Clears any pending history resume so the next item starts at its beginning.
        mLookTime = 0L
        currentVideoPosition++
        if (relates.isNotEmpty()) {
            // Example: with 3 items, position 2 becomes 3 and wraps to 0.
            if (currentVideoPosition > relates.size - 1) {
                currentVideoPosition = 0
            }
            // Finish-now closes only at an item boundary, here or in the episode branch.
            if (mCloseTime == R.id.rb_finish_now) {
                mHandler.post(mTimerCloseRunnable)
            } else {
                mPresenter.relatePlay(relates, currentVideoPosition)
            }
        } else {
            if (currentVideoPosition > videos.size - 1) {
                currentVideoPosition = 0
            }
            // With an empty list nothing plays, after the wrap has already set position 0.
            if (videos.isNotEmpty()) {
                val nowVideo =
                    videos[currentVideoPosition]
                if (mCloseTime == R.id.rb_finish_now) {
                    mHandler.post(mTimerCloseRunnable)
                } else {
                    mPresenter.getStsInfo(
                        nowVideo.id,
                        nowVideo.video_id,
                        true,
                        currentVideoPosition
                    )
                }
            }
        }
    }

    /**
     * Marks the network as lost for onNext and stops all stored downloads when the local list has
     * entries.
     */
    private fun onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet
        // The provider's full list is copied into a new queue for stopDownloads.
        if (aliyunDownloadMediaInfoList.size > 0) {
            val aliyunDownloadMediaInfoList = ConcurrentLinkedQueue<AliyunDownloadMediaInfo>()
            val aliyunDownloadMediaInfos = downloadDataProvider?.allDownloadMediaInfo
            if (aliyunDownloadMediaInfos != null) {
                aliyunDownloadMediaInfoList.addAll(aliyunDownloadMediaInfos)
            }
            downloadManager?.stopDownloads(aliyunDownloadMediaInfoList)
        }
    }

    /**
     * 网络重连时触发的时间
     *
     */
    private fun onReNetConnected(isReconnect: Boolean) {
        // Clears the error so onNext can advance again, and on a real reconnect asks the user to
        // restart stopped downloads.
        currentError = ErrorInfo.Normal
        if (isReconnect) {
            if (aliyunDownloadMediaInfoList.size > 0) {
                // Counts entries in Stop status; one or more shows the toast.
                var stoppedTaskCount = 0
                for (downloadMediaInfo in aliyunDownloadMediaInfoList) {
                    if (downloadMediaInfo.status == AliyunDownloadMediaInfo.Status.Stop) {
                        stoppedTaskCount++
                    }
                }
                if (stoppedTaskCount > 0) {
                    FixedToastUtils.show(this, "网络恢复, 请手动开启下载任务...")
                }
            }
        }
    }

    /**
     * Portrait restores system bars and a 16:9 player height; landscape fills the screen, and only
     * the isStrangePhone false branch sets fullscreen and immersive flags.
     */
    private fun updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            val configuration = resources.configuration
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //设置view的布局，宽高之类
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                mAliyunVodPlayerView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                val aliVcVideoViewLayoutParams =
                    mAliyunVodPlayerView.layoutParams
                // Float math here, for example 1080 * 9 / 16 = 607.5 truncated to 607, one of two
                // ways the height is derived alongside initDetailView.
                aliVcVideoViewLayoutParams.height =
                    (ScreenUtils.getWidth(this) * 9.0f / 16).toInt()
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val aliVcVideoViewLayoutParams: ViewGroup.LayoutParams
                // Both branches make the player fill the window; isStrangePhone only skips the
                // flags.
                if (!isStrangePhone) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    mAliyunVodPlayerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    aliVcVideoViewLayoutParams =
                        mAliyunVodPlayerView.layoutParams
                    aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    aliVcVideoViewLayoutParams =
                        mAliyunVodPlayerView.layoutParams
                    aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * Saves rank, position and episode id for regular episodes only; related items, trailers and
     * titbits are not recorded.
     */
    private fun saveHistory() {
        val currentPosition = mAliyunVodPlayerView.getmCurrentPosition()
        if (videos.isNotEmpty() && relates.isEmpty()) {
            val nowVideo =
                videos[currentVideoPosition]
            if (nowVideo.type == "video") {
                mPresenter.saveHistories(programId,
                    nowVideo.rank,
                    currentPosition,
                    nowVideo.id
                )
            }
        }
    }

    //弹幕
    private var mDanmakuContext: DanmakuContext? = null
    /**
     * Created by initDanmaku; addDanmaku reads its display density for text size.
     */
    private var mParser: BaseDanmakuParser? = null

    /**
     * Builds the bullet comment context (style, speed, text scale, line and overlap limits),
     * parses the stream and starts the view once it reports prepared.
     */
    private fun initDanmaku(inputStream: InputStream) {
        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        // Scrolling comments use at most 5 rows.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // Overlap prevention is turned on for both scrolling and top-fixed comments.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        // A new context each call replaces the one that addDanmaku may have created.
        mDanmakuContext = DanmakuContext.create()
        mDanmakuContext!!.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter // 图文混排使用SpannedCacheStuffer
        )
            .setMaximumLines(maxLinesPair)
            .preventOverlapping(overlappingEnablePair)
            .setDanmakuMargin(40)
        if (mDanmakuView != null) {
            mParser = createParser(inputStream)
            mDanmakuView.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {
                    LogUtil.d("DFM", "updateTimer")
                }

                override fun drawingFinished() {
                    LogUtil.d("DFM", "drawingFinished")
                }

                override fun danmakuShown(danmaku: BaseDanmaku) {
                    LogUtil.d("DFM", "danmakuShown(): text=" + danmaku.text)
                }

                // start runs only after prepare completes, so comments do not begin before parsing
                // ends.
                override fun prepared() {
                    mDanmakuView.start()
                }
            })
            // Preparing with the new parser loads this episode's comments.
            mDanmakuView.prepare(mParser, mDanmakuContext)
            mDanmakuView.showFPS(false)
            mDanmakuView.isClickable = false
            mDanmakuView.enableDanmakuDrawingCache(true)

            // The listener consumes every touch, so the view's own touch handling does not run.
            mDanmakuView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return true
                }
            })
        }
    }

    /**
     * A null stream yields a parser with no comments; otherwise the loader reads the stream and
     * BiliDanmukuParser takes its data source.
     */
    private fun createParser(stream: InputStream?): BaseDanmakuParser {
        if (stream == null) {
            return object : BaseDanmakuParser() {
                override fun parse(): IDanmakus {
                    return Danmakus()
                }
            }
        }
        // A load error is only printed, and the parser is still built from whatever the loader
        // holds.
        val loader: ILoader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI)
        try {
            loader.load(stream)
        } catch (e: IllegalDataException) {
            e.printStackTrace()
        }
        val parser = BiliDanmukuParser()
        val dataSource = loader.dataSource
        parser.load(dataSource)
        return parser
    }

    /**
     * Builds text with the drawable as an image span over placeholder text, appends more text and
     * puts a background color span over all of it; a null drawable fails at the !! check.
     */
    fun createSpannable(drawable: Drawable?): SpannableStringBuilder {
        val text = "bitmap"
        val spannableStringBuilder = SpannableStringBuilder(text)
        val span = ImageSpan(drawable!!)
        spannableStringBuilder.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("图文混排")
        spannableStringBuilder.setSpan(
            BackgroundColorSpan(Color.parseColor("#8A2233B1")),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Adds one scrolling comment at time ms; it creates a context when none exists, so a local
     * comment can be shown before any list is loaded.
     */
    fun addDanmaku(barrage: String, time: Long) {
        if (mDanmakuContext == null) mDanmakuContext = DanmakuContext.create()
        val danmaku = mDanmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && mDanmakuView != null) {
            danmaku.text = barrage
            danmaku.padding = 5
            danmaku.priority = 1 // 一定会显示, 一般用于本机发送的弹幕
            danmaku.isLive = false
            danmaku.time = time
            // The text size depends on the display density. For example, density 3.0 gives 16 *
            // 2.4 = 38.4. Before getBulletScreenResult has made a parser (never for trailer and
            // titbit sources), the screen's density is used.
            danmaku.textSize = 16 * ((mParser?.displayer?.density ?: resources.displayMetrics.density) - 0.6f)
            danmaku.textColor = Color.WHITE
            danmaku.textShadowColor = Color.WHITE
            danmaku.borderColor = Color.GREEN
            mDanmakuView.addDanmaku(danmaku)
        }
    }

    /**
     * When the player view does not handle a key, the activity returns false without calling
     * super; otherwise default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Saves history, then stops playback and bullet comments while hidden; autoplay is turned off
     * so nothing starts until onResume.
     */
    override fun onStop() {
        super.onStop()
        saveHistory()
        if (mAliyunVodPlayerView != null) {
            // Turning autoplay off before stopping keeps a pending prepare from starting playback
            // in the background.
            mAliyunVodPlayerView.setAutoPlay(false)
            mAliyunVodPlayerView.onStop()
        }
        //弹幕暂停
        if (mDanmakuView != null) {
            mDanmakuView.stop()
        }
    }

    /**
     * Restores layout and autoplay, resumes only a playable episode or a related item, resumes
     * bullet comments and refreshes download state.
     */
    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true)
            // In episode mode a locked episode stays stopped; related items always resume.
            if (relates.isEmpty()) {
                if (videos.isNotEmpty()) {
                    val nowVideo = videos[currentVideoPosition]
                    if (isCanPlay(
                            nowVideo
                        )
                    ) {
                        mAliyunVodPlayerView.onResume()
                    }
                }
            } else {
                mAliyunVodPlayerView.onResume()
            }
        }
        //弹幕恢复
        if (mDanmakuView != null) {
            mDanmakuView.resume()
        }

        // 检查所有数据
        if (null != downloadDataProvider) {
            // Reloads stored downloads to refresh the all-download card and the grid, then polls
            // the count badge.
            downloadDataProvider?.restoreMediaInfo(object : LoadDbDatasListener {
                override fun onLoadSuccess(datas: MutableList<AliyunDownloadMediaInfo>?) {
                    if(datas.isNullOrEmpty()){
                        tv_down_num.visibility=View.GONE
                    }
                    // An empty list makes the result false unless the adapter has no episodes.
                    if (isAllDownload(datas!!)) {
                        card_all_download.setBackgroundColor(resources.getColor(R.color.color_ee))
                        card_all_download.isEnabled = false
                    } else {
                        card_all_download.setBackgroundColor(resources.getColor(R.color.color_f2_6))
                        card_all_download.isEnabled = true
                    }
                    mDownDetailAdapter.allDownloadMediaInfo = datas
                    mDownDetailAdapter.notifyDataSetChanged()
                    // Polls the count one second later.
                    mDownNumHandler.postDelayed(
                        downNumRunnable,
                        1000
                    )
                }
            })
        }
    }

    /**
     * Releases the asset helper, player and bullet comment view before the base class is
     * destroyed.
     */
    override fun onDestroy() {
        if (commonUtils != null) {
            commonUtils?.onDestroy()
            commonUtils = null
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy()
        }
        //弹幕销毁
        if (mDanmakuView != null) {
            mDanmakuView.release()
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }


    /**
     * Receives download manager events; each one reaches the activity through a weak reference and
     * does nothing once it is gone.
     */
    class MyDownloadInfoListener(activity: DetailActivity) :
        AliyunDownloadInfoListener {
        private val weakReference: WeakReference<DetailActivity> =
            WeakReference(activity)

        /**
         * Prepared items start at once and are stored, then the stored list is reloaded.
         */
        override fun onPrepared(infos: MutableList<AliyunDownloadMediaInfo>) {
            val activity: DetailActivity? = weakReference.get()
            if (activity != null) {
                for (mediaInfo in infos) {
                    LogUtil.i("DownloadInfo: onPrepared ${mediaInfo.rank}集")
                    activity.downloadManager?.startDownload(mediaInfo)
                    if (null != activity.downloadDataProvider) {
                        activity.downloadDataProvider?.addDownloadMediaInfo(mediaInfo)
                    }
                }
                // The reload runs once after the loop, not per item.
                if (null != activity.downloadDataProvider)
                    activity.downloadDataProvider?.restoreMediaInfo(
                        MyDownloadInfoPreparedListener(
                            activity
                        )
                    )
            }
        }

        /**
         * New items are stored in the provider.
         */
        override fun onAdd(info: AliyunDownloadMediaInfo) {
            LogUtil.i("DownloadInfo: onAdd ${info.rank}集")
            val activity: DetailActivity? = weakReference.get()
            if (null != activity && null != activity.downloadDataProvider)
                activity.downloadDataProvider?.addDownloadMediaInfo(info)
        }

        /**
         * A started download reloads stored records so the activity can refresh.
         */
        override fun onStart(info: AliyunDownloadMediaInfo) {
            val activity: DetailActivity? = weakReference.get()
            LogUtil.i("DownloadInfo: onStart ${info.rank}集")
            if (null != activity && null != activity.downloadDataProvider)
                activity.downloadDataProvider?.restoreMediaInfo(
                    MyDownloadInfoStartListener(
                        activity
                    )
                )
        }

        override fun onProgress(info: AliyunDownloadMediaInfo, percent: Int) {
        }

        override fun onStop(info: AliyunDownloadMediaInfo) {
            LogUtil.i("DownloadInfo: onStop ${info.rank}集")
        }

        /**
         * A finished download is stored again with its final state, then the list is reloaded.
         */
        override fun onCompletion(info: AliyunDownloadMediaInfo) {
            val activity: DetailActivity? = weakReference.get()
            if (activity != null) {
                if (null != activity.downloadDataProvider)
                    activity.downloadDataProvider?.addDownloadMediaInfo(info)
                if (null != activity.downloadDataProvider)
                    activity.downloadDataProvider?.restoreMediaInfo(
                        MyDownloadInfoCompletionListener(
                            activity
                        )
                    )
            }
        }

        /**
         * Only an expired token or a failed key fetch requests new STS credentials; other errors
         * are only logged.
         */
        override fun onError(
            info: AliyunDownloadMediaInfo,
            code: ErrorCode,
            msg: String,
            requestId: String
        ) {
            LogUtil.i("DownloadInfo: onError${info.rank}" + " code: " + code + " msg: " + msg)
            val activity: DetailActivity? = weakReference.get()
            if (activity != null) {
                if (code === ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED || code === ErrorCode.DOWNLOAD_ERROR_GET_AES_KEY_FAIL) {
                    // The credential request sends a form with source set to "download".
                    val requestBody: RequestBody =
                        MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("source", "download").build()
                    // The response is handled by StsRefreshConsumer with the failed item.
                    ioMain(NetWork.service.getStsInfo(requestBody)).subscribe(
                        StsRefreshConsumer(
                            activity,
                            info
                        )
                    )
                }
            }
        }

        /**
         * A waiting download reloads the stored list.
         */
        override fun onWait(info: AliyunDownloadMediaInfo) {
            val activity: DetailActivity? = weakReference.get()
            if (activity != null) {
                if (null != activity.downloadDataProvider)
                    activity.downloadDataProvider?.restoreMediaInfo(
                        MyDownloadInfoWaitListener(
                            activity
                        )
                    )
            }
        }

        override fun onFileProgress(info: AliyunDownloadMediaInfo) {
        }

        override fun onDelete(info: AliyunDownloadMediaInfo) {
        }

        override fun onDeleteAll() {
        }

    }

}
