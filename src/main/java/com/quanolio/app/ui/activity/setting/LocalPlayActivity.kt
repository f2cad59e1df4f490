/*
 * Plays a locally saved video file full screen in the Aliyun player view and sets up a danmaku
 * (scrolling comment) overlay read from a bundled raw comments resource. initView reads the saved
 * path from the launching intent, registers the private-service signature file, configures the
 * player and hands it the source with auto-play on. initDanmaku builds a DanmakuContext, parses
 * the raw resource through createParser and prepares the DanmakuView, whose prepared callback
 * starts drawing. The cache stuffer proxy replaces the text of spanned danmaku with an
 * image-plus-caption span on a background thread. The lifecycle overrides pause, resume and
 * release the danmaku view in step with the screen.
 */
package com.quanolio.app.ui.activity.setting

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.aliyun.player.source.UrlSource
import com.aliyun.private_service.PrivateService
import com.aliyun.vodplayerview.listener.LockPortraitListener
import com.aliyun.vodplayerview.utils.Common
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.contract.LocalPlayContract
import com.quanolio.app.presenter.LocalPlayPresenter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.BiliDanmukuParser
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import kotlinx.android.synthetic.main.activity_local_play.*
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.loader.IllegalDataException
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.util.IOUtils
import master.flame.danmaku.ui.widget.DanmakuView

class LocalPlayActivity : BaseActivity<LocalPlayContract.Presenter>(), LocalPlayContract.LocalPlayView {
    /**
     * Proxy passed with SpannedCacheStuffer in initDanmaku; prepareDrawing runs before a danmaku
     * is drawn and lets spanned danmaku get their image loaded away from the drawing call.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {

        // One image shared by every danmaku the proxy handles: the first successful download is
        // stored here and later threads reuse it instead of fetching again.
        private var mDrawable: Drawable? = null

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            // Only danmaku whose text is already Spanned are handled; plain-text danmaku are drawn
            // unchanged.
            if (danmaku.text is Spanned) { // 根据你的条件检查是否需要需要更新弹幕
                // FIXME 这里只是简单启个线程来加载远程url图片，请使用你自己的异步线程池，最好加上你的缓存池
                object : Thread() {
                    override fun run() {
                        var result: InputStream? = null
                        // Local copy of the cached image; when it is null the image is downloaded,
                        // decoded and written back to mDrawable.
                        var drawable = mDrawable
                        if (drawable == null) {
                            try {
                                val url = URL("http://www.bilibili.com/favicon.ico")
                                result = url.openConnection().getInputStream()
                                drawable = BitmapDrawable.createFromStream(result, "bitmap")
                                mDrawable = drawable
                            } catch (e: MalformedURLException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                // Closes the stream whether decoding succeeded or threw.
                                IOUtils.closeQuietly(result)
                            }

                        }
                        // If the download or decoding failed, drawable is still null and the
                        // danmaku keeps its original text.
                        if (drawable != null) {
                            // ImageSpan sizes the image from the drawable's bounds, so the bounds
                            // are fixed at 100 by 100 before the span is built.
                            drawable.setBounds(0, 0, 100, 100)
                            val spannable = createSpannable(drawable)
                            danmaku.text = spannable
                            // The view is looked up by id again and asked to redraw this one
                            // danmaku with its new text.
                            if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
                                findViewById<DanmakuView>(R.id.mDanmakuView)
                                        .invalidateDanmaku(danmaku, false)
                            }
                        }
                    }
                }.start()
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
            // TODO 重要:清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
        }
    }
    /**
     * Supplies the presenter instance that the base activity works with.
     */
    override fun initPresenter() {
        mPresenter = LocalPlayPresenter()
    }


    /**
     * Configures the player for local playback; every option is set before setLocalSource, with
     * auto-play turned on just before the source is attached so the player starts on its own.
     */
    override fun initView() {
        val savePath = intent.getStringExtra("savePath")


        intent.getIntExtra("rank", -1)
        // The saved path from the intent is wrapped in a UrlSource, and the signature file under
        // the SD directory is registered with PrivateService before the source reaches the player.
        val source = UrlSource()
        //绑定资源
        source.setUri(savePath)

        //设置本地数据源加载的服务认证
        PrivateService.initService(this@LocalPlayActivity, Common.getInstance(this@LocalPlayActivity).sdDir.getPath() + "/encryptedApp_sign.dat")
        //播放选项
        mAliyunVodPlayerView!!.setOnReTryListener(object : AliyunVodPlayerView.OnReTryListener {
            // A retry only stores isRetry as true through SpUtil; nothing here restarts playback.
            override fun onRetry() {
                SpUtil.getInstance().editBoolean("isRetry", true)
            }
        })
        // Whether GMS display is allowed is read from the stored allow_gms_display flag each time
        // the screen is built.
        mAliyunVodPlayerView!!.setAllowGmsDisplay(SpUtil.getInstance().getBoolean("allow_gms_display"))
        mAliyunVodPlayerView!!.setKeepScreenOn(true)
        mAliyunVodPlayerView!!.setIsDetail(AliyunVodPlayerView.PlayerType.local)
        mAliyunVodPlayerView!!.setTheme(AliyunVodPlayerView.Theme.Blue)
        mAliyunVodPlayerView!!.setCirclePlay(false)
        //全屏显示
        mAliyunVodPlayerView!!.changeScreenMode(AliyunScreenMode.Full, false)
        // Whatever screenMode is reported, this callback stops the player and then leaves the
        // screen through onBackPressed, which also releases the danmaku view.
        mAliyunVodPlayerView!!.setLockPortraitMode(object : LockPortraitListener {
            override fun onLockScreenMode(screenMode: Int) {
                mAliyunVodPlayerView!!.onStop()
                onBackPressed()
            }
        })
        LogUtil.i("LocalPlayActivity setLocalSource")
        mAliyunVodPlayerView!!.setAutoPlay(true)
        mAliyunVodPlayerView!!.setLocalSource(source)
        // Returning false means the danmaku view never consumes a touch.
        mDanmakuView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        })


    }

    /**
     * Builds the danmaku configuration and prepares the view from the raw comments resource;
     * drawing begins only when the view reports prepared.
     */
    private fun initDanmaku() {
        val maxLinesPair = HashMap<Int, Int>()
        // Right-to-left scrolling danmaku are capped at five rows; types absent from this map get
        // no cap from it.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // Overlap prevention is switched on for scrolling and top-fixed danmaku only.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        // 设置弹幕滚动速度系数,只对滚动弹幕有效
        val danmakuContext = DanmakuContext.create()
        // Stroke style with width 3, duplicate texts kept separate, scrolling 1.2 times faster,
        // text scaled by 1.2 and a margin of 40 between danmaku; the proxy above is attached
        // alongside SpannedCacheStuffer so spanned text can carry images.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter) // 图文混排使用SpannedCacheStuffer
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40)

        // All danmaku setup is skipped if the layout has no danmaku view.
        if (findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
            // The raw resource stream is parsed by createParser before prepare is called.
            val parser = createParser(this.resources.openRawResource(R.raw.comments))
            findViewById<DanmakuView>(R.id.mDanmakuView).setCallback(object : DrawHandler.Callback {

                // Start is called here, once preparation has finished, rather than right after
                // prepare.
                override fun prepared() {
                    findViewById<DanmakuView>(R.id.mDanmakuView).start()
                }

                override fun updateTimer(timer: DanmakuTimer) {

                }

                override fun danmakuShown(danmaku: BaseDanmaku) {

                }

                override fun drawingFinished() {

                }
            })
            this.findViewById<DanmakuView>(R.id.mDanmakuView).setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
                // Logs the click count and the last danmaku's text, returning true only when a
                // last danmaku exists.
                override fun onDanmakuClick(danmakus: IDanmakus): Boolean {
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size())
                    val latest = danmakus.last()
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text)
                        return true
                    }
                    return false
                }

                override fun onDanmakuLongClick(danmakus: IDanmakus): Boolean {
                    return false
                }

                override fun onViewClick(view: IDanmakuView): Boolean {
                    return false
                }
            })
            // The callback and click listener are set first so that the prepared call from this
            // prepare reaches them.
            this.findViewById<DanmakuView>(R.id.mDanmakuView).prepare(parser, danmakuContext)
            this.findViewById<DanmakuView>(R.id.mDanmakuView).showFPS(false)
            this.findViewById<DanmakuView>(R.id.mDanmakuView).isClickable = false
            this.findViewById<DanmakuView>(R.id.mDanmakuView).enableDanmakuDrawingCache(true)
            this.findViewById<DanmakuView>(R.id.mDanmakuView).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return false
                }
            })
        }

    }

    /**
     * 创建解析器对象，解析输入流
     */
    private fun createParser(stream: InputStream?): BaseDanmakuParser {

        // A null stream gets a parser whose parse returns an empty Danmakus, so the view still
        // prepares, with no danmaku.
        if (stream == null) {
            return object : BaseDanmakuParser() {

                override fun parse(): Danmakus {
                    return Danmakus()
                }
            }
        }

        // A TAG_BILI loader reads the stream; if it rejects the data the exception is only printed
        // and BiliDanmukuParser still loads whatever dataSource the loader holds.
        val loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI)

        try {
            loader.load(stream)
        } catch (e: IllegalDataException) {
            e.printStackTrace()
        }

        val parser = BiliDanmukuParser()
        parser.load(loader.dataSource)
        return parser

    }

    /**
     * Builds the replacement text: the placeholder word carries the ImageSpan so the image draws
     * in its place, the caption follows, and a background colour span then covers everything; for
     * example the image spans 0 to 6 and the background 0 to 10, since six placeholder characters
     * plus four caption characters give a length of 10.
     */
    fun createSpannable(drawable: Drawable?): SpannableStringBuilder {
        val text = "bitmap"
        val spannableStringBuilder = SpannableStringBuilder(text)
        val span = ImageSpan(drawable)
        spannableStringBuilder.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("图文混排")
        spannableStringBuilder.setSpan(BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return spannableStringBuilder
    }


    /**
     * Pauses the danmaku only once the view is prepared.
     */
    override fun onPause() {
        super.onPause()
        if (findViewById<DanmakuView>(R.id.mDanmakuView) != null && findViewById<DanmakuView>(R.id.mDanmakuView).isPrepared()) {
            findViewById<DanmakuView>(R.id.mDanmakuView).pause()
        }
    }

    /**
     * Resumes only a prepared view that is currently paused, undoing what onPause did.
     */
    override fun onResume() {
        super.onResume()
        if (this.findViewById<DanmakuView>(R.id.mDanmakuView) != null && this.findViewById<DanmakuView>(R.id.mDanmakuView).isPrepared() && this.findViewById<DanmakuView>(R.id.mDanmakuView).isPaused()) {
            this.findViewById<DanmakuView>(R.id.mDanmakuView).resume()
        }
    }

    override fun onDestroy() {
        // The player and its decoder are released with the screen.
        mAliyunVodPlayerView?.onDestroy()
        super.onDestroy()
        if (this.findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
            this.findViewById<DanmakuView>(R.id.mDanmakuView).release()
        }
    }

    /**
     * Going back releases the danmaku view at once; onDestroy also calls release whenever it finds
     * the view.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (this.findViewById<DanmakuView>(R.id.mDanmakuView) != null) {
            this.findViewById<DanmakuView>(R.id.mDanmakuView).release()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_play
    }
}
