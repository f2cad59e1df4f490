/*
 * Shows the downloaded episodes of one program, lets the user select and delete them, and keeps
 * refreshing the list while any download is unfinished. The presenter is built in initPresenter
 * with the user and program ids. It gets the download manager in initView and reports back through
 * getMediaInfoResult and updateCheckMap. vidList and the adapter's checkMap together hold the
 * current selection: checkMap is keyed by vid, and vidList is rebuilt from it or from the item
 * list whenever the selection changes. The delete button acts only on the vids in vidList, then
 * asks the presenter to reload.
 */
package com.quanolio.app.ui.activity.setting

import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.contract.mine.DownRankContract
import com.quanolio.app.presenter.mine.DownRankPresenter
import com.quanolio.app.ui.adapter.DownloadSeriesAdapter
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.OneClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_down_rank.*

import java.util.ArrayList
import java.util.TreeMap

class DownRankActivity : BaseActivity<DownRankPresenter>(), DownRankContract.DownRankView {

    /**
     * Both ids start at -1 as an unset marker and are filled in initPresenter before the presenter
     * is created.
     */
    private var mUserId = -1
    private var mProgramId = -1
    /**
     * Vids of the currently checked items; the delete action removes exactly these, so this list
     * must stay in step with the adapter's checkMap.
     */
    private val vidList = ArrayList<String>()
    private val mDownloadSeriesAdapter by lazy {
        DownloadSeriesAdapter()
    }

    override fun initPresenter() {
        // The program id comes from the "progremId" intent extra and falls back to 0 when the
        // extra is absent.
        mProgramId = intent.getIntExtra("progremId", 0)
        mUserId = SpUtil.getInstance().getInt("userId")
        mPresenter = DownRankPresenter().apply {
            setId(mUserId, mProgramId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_down_rank
    }

    override fun initView() {
        back_btn.setOnClickListener {
            onBackPressed()
        }
        val mTitle = intent.getStringExtra("title")
        bar_title.text = mTitle
        share_btn.visibility = View.VISIBLE
        tv_none.text = "暂无下载内容"
        Glide.with(this).load(R.drawable.edit_rank).into(iv_share)
        // Toggles edit mode. Entering it clears every checked flag, the local selection and the
        // select-all box, so a new edit session never starts with stale choices; leaving it only
        // hides the manage bar.
        share_btn.setOnClickListener {
            mDownloadSeriesAdapter.run {
                isCbDisplay = !isCbDisplay
                isCbChecked = false
                if (isCbDisplay) {
                    for ((k, _) in checkMap) {
                        checkMap[k] = false
                    }
                    vidList.clear()
                    mDownloadSeriesAdapter.isCbChecked = false
                    cb_fragment_download.isChecked = false
                    tv_delete_download.text = "删除(${vidList.size})"
                    tv_all_checked.text = "全部选择"
                    tv_delete_download.text = "删除"
                    ll_manage.visibility = View.VISIBLE
                } else {
                    ll_manage.visibility = View.GONE
                }
                notifyDataSetChanged()
            }
        }

        card_all_checked.setOnClickListener(mClickListener)
        tv_delete_download.setOnClickListener(mClickListener)

        // The download manager has to be handed to the presenter before the first
        // getMediaInfoByProgramId call below.
        mPresenter.setDownloadManager(AliyunDownloadManager.getInstance(this))
        mDownloadSeriesAdapter.apply {
            presenter = mPresenter
            isCbChecked = false
            isCbDisplay = false
        }
        rv_down_rank.apply {
            adapter = mDownloadSeriesAdapter
            layoutManager = LinearLayoutManager(this@DownRankActivity)
        }
        mPresenter.getMediaInfoByProgramId(this)
        // Only ends the pull-to-refresh animation after 300 ms; the list contents are refreshed by
        // the handler polling and by explicit reloads.
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh_layout.finishRefresh(300)
            }
        })

    }

    /**
     * Replaces the adapter's items and toggles the empty view. It schedules one reload 500 ms
     * later if any item's progress is below 100: for progresses 100 and 40 a message is posted,
     * for 100 and 100 none is.
     */
    override fun getMediaInfoResult(list: List<AliyunDownloadMediaInfo>) {
        mDownloadSeriesAdapter.apply {
            itemList = list
            notifyDataSetChanged()
        }
        if (list.isEmpty()) {
            none_layout.visibility = View.VISIBLE
        } else {
            none_layout.visibility = View.GONE
        }
        var isDownloading = false
        for (info in list) {
            if (info.progress < 100) {
                isDownloading = true
                break
            }
        }
        if (isDownloading) {
            mHandler.sendEmptyMessageDelayed(0, 500)
        }
    }

    /**
     * Rebuilds vidList from the entries marked true and checks the select-all box only when every
     * entry is true. With 3 entries of which 2 are true, the box is cleared and the button reads
     * 删除(2). An empty map counts as all selected, since 0 equals 0.
     */
    override fun updateCheckMap(checkMap: TreeMap<String, Boolean>) {
        vidList.clear()
        for ((k, v) in checkMap) {
            if (v) {
                vidList.add(k)
            }
        }
        cb_fragment_download.isChecked = vidList.size == checkMap.size
        if (cb_fragment_download.isChecked) {
            tv_all_checked.text = "全部取消"
        } else {
            tv_all_checked.text = "全部选择"
        }
        tv_delete_download.text = "删除(${vidList.size})"
    }

    /**
     * Each handled message reloads the list, and getMediaInfoResult posts another message 500 ms
     * later while any item is below 100 progress, so polling continues until every download
     * reaches 100, or the screen is destroyed.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Reads the stored user id again when it still holds the unset marker.
            if (mUserId == -1) {
                mUserId = SpUtil.getInstance().getInt("userId")
            }
            mPresenter.getMediaInfoByProgramId(this@DownRankActivity)
        }
    }

    override fun onDestroy() {
        // Drops every pending poll message so no reload reaches the presenter after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private val mClickListener: OneClickListener = object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                // Flips the select-all box and copies the new state into checkMap for every listed
                // vid. Selecting all also fills vidList, while deselecting leaves it empty after
                // the clear below.
                R.id.card_all_checked -> {
                    val isChecked = cb_fragment_download.isChecked
                    cb_fragment_download.isChecked = !isChecked
                    mDownloadSeriesAdapter.isCbDisplay = true
                    mDownloadSeriesAdapter.isCbChecked = cb_fragment_download.isChecked
                    vidList.clear()
                    if (cb_fragment_download.isChecked) {
                        for (info in mDownloadSeriesAdapter.itemList) {
                            vidList.add(info.vid)
                            mDownloadSeriesAdapter.checkMap[info.vid] = true
                        }
                        tv_all_checked.text = "全部取消"
                        tv_delete_download.text = "删除(${vidList.size})"
                    } else {
                        for (info in mDownloadSeriesAdapter.itemList) {
                            mDownloadSeriesAdapter.checkMap[info.vid] = false
                        }
                        tv_all_checked.text = "全部选择"
                        tv_delete_download.text = "删除"
                    }
                    mDownloadSeriesAdapter.notifyDataSetChanged()
                }
                R.id.tv_delete_download -> {
                    // For each selected vid, deletes the matching media info through the data
                    // provider and removes that vid from checkMap. When checkMap ends up empty,
                    // the edit button is hidden because nothing is left to manage.
                    val manager = DownloadDataProvider.getSingleton(this@DownRankActivity)
                    for (vid in vidList) {
                        for (info in mDownloadSeriesAdapter.itemList) {
                            if (info.vid == vid) {
                                manager.deleteDownloadMediaInfo(info)
                                mDownloadSeriesAdapter.checkMap.remove(vid)
                            }
                        }
                    }
                    if (mDownloadSeriesAdapter.checkMap.isEmpty()) {
                        share_btn.visibility = View.GONE
                    }
                    vidList.clear()
                    tv_delete_download.text = "删除(${vidList.size})"
                    mDownloadSeriesAdapter.isCbDisplay = false
                    // Leaves edit mode and reloads the list so deleted entries disappear and
                    // polling resumes if any download is still below 100.
                    mPresenter.getMediaInfoByProgramId(this@DownRankActivity)
                    ll_manage.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }
}
