/*
 * Shows a paged, pull-to-refresh list of discover videos and moves a row's video into a separate
 * full-screen player when that row reports landscape. Paging state lives in mPresenter.page:
 * refresh resets it to 1 and empties the adapter, load-more increments it, and getDataResult reads
 * it to choose between a full redraw and a ranged insert. The row's player and the layout's
 * mAliyunVodPlayerView hand the playback position to each other on each orientation switch. A
 * stored token is checked at presenter setup and whenever the fragment is shown again, and
 * LoginActivity opens when the token is missing.
 */
package com.quanolio.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.source.UrlSource
import com.aliyun.vodplayerview.listener.LockPortraitListener
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.DiscoverBean
import com.quanolio.app.contract.DiscoverContract
import com.quanolio.app.presenter.DiscoverPresenter
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.adapter.DiscoverAdapter
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.OnPortraitChangeListener
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DiscoverFragment : BaseFragment<DiscoverPresenter>(), DiscoverContract.DiscoverView {

    override fun initPresenter() {
        // Runs before the presenter is assigned; it reads only preferences and does not use
        // mPresenter, so it does not depend on the line below.
        checkToken()
        mPresenter = DiscoverPresenter()
    }

    /**
     * Created on first use and kept for the fragment's life, so refresh, load-more and
     * getDataResult all work on one item list.
     */
    private val mDiscoverAdapter: DiscoverAdapter by lazy { DiscoverAdapter() }

    /**
     * Outer observer that is passed every orientation value reported by either player; when it is
     * null, nobody is told.
     */
    var listener: LockPortraitListener? = null

    /**
     * URL last loaded into the full-screen player, compared with a row's URL to choose between
     * seeking and re-preparing.
     */
    var mVideoUrl: String? = null

    override fun initView() {
        // Of these four calls, refresh and load-more reuse only requestNetwork; here it makes the
        // first request, before either listener exists.
        mPresenter.testGetPresenter()
        mPresenter.testDb()
        mPresenter.requestNetwork()
        mPresenter.testPreference()
        val width: Int = ScreenUtil.getInstance().getScreenWidth(requireContext())
        // Each row reports here with its own player and URL; landscape moves playback to the
        // fragment's player, and any other type only shows the title again.
        mDiscoverAdapter.listener = object : OnPortraitChangeListener {
            override fun onChanged(type: Int, url: String, playerView: AliyunVodPlayerView) {
                listener?.onLockScreenMode(type)
                // type 2: switch to the full-screen player
                if (type == Configuration.ORIENTATION_LANDSCAPE) {
                    requireView().findViewById<TextView>(R.id.tv_discover_title).visibility =
                        View.GONE
                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).visibility =
                        View.VISIBLE
                    // Captures this row's playerView, so a later return to portrait hands the
                    // position back to the row that went full screen.
                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
                        .setLockPortraitMode(object : LockPortraitListener {
                            override fun onLockScreenMode(orientation: Int) {
                                listener?.onLockScreenMode(orientation)
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    //竖屏
                                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
                                        .onStop()
                                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).visibility =
                                        View.GONE
                                    // The row goes back to Small mode and seeks to the stopped
                                    // full player's position, so it resumes where full-screen
                                    // playback ended.
                                    playerView.changeScreenMode(AliyunScreenMode.Small, false)
                                    playerView.seekTo(
                                        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).getmCurrentPosition()
                                    )
                                    (requireContext() as Activity).requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                }
                            }
                        })

                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
                        .setCoverVisibility(false)
                    // Same URL as the last switch means the full player already holds this source,
                    // so it only seeks to the row's position and skips setLocalSource.
                    if (mVideoUrl == url) {
                        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
                            .seekTo(playerView.getmCurrentPosition())
                    } else {
                        // Must be set before preparePlay, which reads mVideoUrl as the source URI.
                        mVideoUrl = url
                        preparePlay(playerView.getmCurrentPosition())
                    }
                    (requireContext() as Activity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    // Orientation is forced to sensor landscape before the player enters Full
                    // mode.
                    requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
                        .changeScreenMode(AliyunScreenMode.Full, false)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_discover_title).visibility =
                        View.VISIBLE
                }
            }

        }
        // The adapter gets its own player instance, distinct from the layout's
        // mAliyunVodPlayerView used for full screen.
        mDiscoverAdapter.vodPlayerView = AliyunVodPlayerView(requireContext())
        // 16:9 height from the screen width using integer math; the division happens first, e.g.
        // 1080 / 16 = 67, times 9 gives 603.
        mDiscoverAdapter.imageHeight = width / 16 * 9
        mDiscoverAdapter.mRecyclerView = requireView().findViewById(R.id.rv_discover)
        requireView().findViewById<RecyclerView>(R.id.rv_discover).adapter = mDiscoverAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_discover).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The header closes after a fixed 500 ms delay, regardless of when the request
                    // returns.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishRefresh(500)
                    // A refresh resets to page 1 and clears the held items (telling the list)
                    // before the request, so the response is not appended to stale rows.
                    mPresenter.page = 1
                    mDiscoverAdapter.itemList.clear()
                    mDiscoverAdapter.notifyDataSetChanged()
                    mPresenter.requestNetwork()
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more also closes after 500 ms; the page is advanced before the request,
                    // so getDataResult later sees a page above 1 and takes the ranged-insert path.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMore(500)
                    mPresenter.page = mPresenter.page + 1
                    mPresenter.requestNetwork()
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_discover)
            .addOnScrollListener(mDiscoverAdapter.getScrollListener())
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setOnReTryListener(object : AliyunVodPlayerView.OnReTryListener {
                override fun onRetry() {
                    // A retry from the full player only stores the isRetry flag in preferences;
                    // this handler does not prepare the source again.
                    SpUtil.getInstance().editBoolean("isRetry", true)
                }
            })
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setAllowGmsDisplay(
                SpUtil.getInstance().getBoolean("allow_gms_display")
            )
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setKeepScreenOn(true)
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setIsDetail(AliyunVodPlayerView.PlayerType.discover)
        // The cache directory is built from the stored userId turned to text, so the path follows
        // whichever user is stored.
        val cachePath: String = FileUtil.getInstance()
            .getCachePath(context, SpUtil.getInstance().getInt("userId").toString())
        //设置播放器缓存配置
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setPlayingCache(
                false,
                cachePath,
                60 * 60 /*时长, s */,
                300 /*大小，MB*/
            )
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setTheme(AliyunVodPlayerView.Theme.Blue)
        // Looping is off and auto-play is on, so the source set by preparePlay starts playing
        // without an explicit start call.
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setCirclePlay(false)
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView)
            .setAutoPlay(true)
    }

    override fun getDataResult(discoverBean: DiscoverBean) {
        // New rows are appended before the empty check, so the check sees the combined list; a
        // refresh has already cleared the old rows.
        mDiscoverAdapter.itemList.addAll(discoverBean.data)
        requireView().findViewById<TextView>(R.id.tv_none).text = "暂无发现内容"
        if (mDiscoverAdapter.itemList.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.none_layout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.none_layout).visibility =
                View.GONE
        }
        // Page 1 redraws everything; later pages insert only the new range, e.g. 10 held rows plus
        // 5 arriving gives size 15, so the insert starts at 15 - 5 = 10 and covers 5 items.
        if (mPresenter.page == 1) {
            mDiscoverAdapter.notifyDataSetChanged()
        } else {
            mDiscoverAdapter.notifyItemRangeInserted(
                mDiscoverAdapter.itemList.size - discoverBean.data.size,
                discoverBean.data.size
            )
        }
    }

    override fun showToast(content: String?) {
        // The string template turns a null content into the text null.
        ToastUtil.showShort(requireContext(), "$content")
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_discover

    /**
     * Runs when the fragment is shown or hidden in place; hiding pauses the adapter and the full
     * player if it is playing, while showing re-checks the token and resumes only the adapter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mDiscoverAdapter.onPause()
            if (requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).isPlaying) {
                requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).pause()
            }
        } else {
            checkToken()
            mDiscoverAdapter.onResume()
        }
    }

    /**
     * Mirrors the hidden branch, pausing the adapter and the full player when the fragment leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        mDiscoverAdapter.onPause()
        if (requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).isPlaying) {
            requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).pause()
        }
    }

    /**
     * Only delegates; orientation is driven by requestedOrientation in the row listener, not
     * handled here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The source's URL is mVideoUrl, so it must be set before this call.
     */
    fun preparePlay(currentPositon: Long) {
        //本地源
        val source = UrlSource()
        source.uri = mVideoUrl
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).setLocalSource(source)
        // Seeking right after the source is set makes full-screen playback start at the row's
        // position.
        requireView().findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).seekTo(currentPositon)
    }

    private fun checkToken() {
        val token: String? = SpUtil.getInstance().getString("token")
        // A null or empty token opens LoginActivity on top; this fragment is not closed and its
        // setup carries on.
        if (token.isNullOrEmpty()) {
            requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }
}
