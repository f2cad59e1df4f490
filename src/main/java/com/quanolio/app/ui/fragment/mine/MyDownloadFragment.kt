/*
 * Shows the signed-in user's offline downloads as groups of media infos, with a manage mode for
 * checking and deleting whole programs. initView prepares a per-user download directory and the
 * download manager, hands the manager and the adapter to the presenter, and wires the select-all,
 * manage, delete and pull-to-refresh controls. A refresh asks the presenter for the user,
 * getUserResult asks for that user's list, and selectListByUserResult fills the adapter and may
 * post a one-second handler poll that repeats the reload. updateCheckMap turns a check map into
 * programIdList, which the delete button walks.
 */
package com.quanolio.app.ui.fragment.mine

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.private_service.PrivateService
import com.aliyun.vodplayerview.utils.Common
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.UserBean
import com.quanolio.app.contract.mine.MyDownloadContract
import com.quanolio.app.presenter.mine.MyDownloadPresenter
import com.quanolio.app.ui.adapter.DownloadAdapter
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File
import java.util.TreeMap

/**
 * 我的 界面的 - 离线下载 页面
 * */
class MyDownloadFragment :
    BaseFragment<MyDownloadPresenter>(),
    MyDownloadContract.MyDownloadView {

    /**
     * -1 means no id is known yet; handleMessage falls back to the stored id while it is still -1,
     * and getUserResult replaces it with the fetched user's id.
     */
    private var mUserId: Int = -1

    /**
     * Program ids whose entry was true at the last updateCheckMap; the delete button removes every
     * media info whose progremId is in this list.
     */
    private val programIdList = arrayListOf<Int>()

    /** Set while updateCheckMap shows the rows' checks on the select-all box, which is no select-all. */
    private var isShowingAllChecked = false

    /**
     * Created on first access in initView and kept for the fragment's lifetime, so its flags and
     * checkMap survive reloads.
     */
    private val mMyDownloadAdapter: DownloadAdapter by lazy { DownloadAdapter() }

    override fun initPresenter() {
        mPresenter = MyDownloadPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_download

    /**
     * 初始化视图
     * */
    override fun initView() {
        //初始显示的文字
        requireView().findViewById<TextView>(R.id.tv_none).text = "暂无下载内容"

        //创建并初始化数据库
        DatabaseManager.getInstance().createDataBase(requireContext())
        // The stored id is needed now to build the download path, before getUser has answered.
        mUserId = SpUtil.getInstance().getInt("userId")
        mPresenter.getUser()

        //download directory
        val downPathUserId: String = FileUtil.getInstance().getDownPath(requireContext(), mUserId.toString())
        // Created when absent so the directory handed to the download manager exists.
        val file = File(downPathUserId)
        if (!file.exists()) {
            file.mkdir()
        }

        // 加密证书文件路径
        val instance = Common.getInstance(requireContext())
        val path = instance.sdDir.path
        // The same certificate path goes to both the download manager and PrivateService.
        val encryptFilePath = "$path/encryptedApp_sign.dat"

        //初始化下载的参数
        val downloadManager = AliyunDownloadManager.getInstance(requireContext())
        //设置加密码证书路径
        downloadManager.setEncryptFilePath(encryptFilePath)
        PrivateService.initService(requireContext(), encryptFilePath)
        //设置下载路径
        downloadManager.downloadDir = downPathUserId
        //设置同时下载个数
        downloadManager.maxNum = 3
        // The manager is fully configured (path, directory, concurrency of 3) before the presenter
        // receives it.
        mPresenter.setDownloadManager(downloadManager)

        // Gives the adapter the presenter so row actions can call back into it.
        mMyDownloadAdapter.presenter = mPresenter
        requireView().findViewById<RecyclerView>(R.id.rv_download).adapter = mMyDownloadAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_download).layoutManager =
            LinearLayoutManager(requireContext())

        // 全选
        requireView().findViewById<CardView>(R.id.card_all_checked).setOnClickListener {
            // Every group takes the new select-all state, so the groups' own entries are dropped;
            // the checked-change listener below, run by flipping the checkbox, rebinds the rows.
            mMyDownloadAdapter.checkMap.clear()
            // Flipping the box runs the checked-change listener below, which is not skipped here
            // because isShowingAllChecked is false outside updateCheckMap.
            requireView().findViewById<CheckBox>(R.id.cb_fragment_download).isChecked =
                !requireView().findViewById<CheckBox>(R.id.cb_fragment_download).isChecked
        }

        //全选多选框的状态变化：1手动更改或 2更新超课列表为管理状态
        requireView().findViewById<CheckBox>(R.id.cb_fragment_download).setOnCheckedChangeListener { _, isChecked ->
            if (isShowingAllChecked) return@setOnCheckedChangeListener
            // Any real change of the box puts the header into manage mode, but ll_manage's
            // visibility is only changed by the manage button.
            requireView().findViewById<TextView>(R.id.tv_manage).text = "取消"
            requireView().findViewById<TextView>(R.id.tv_manage).setTextColor(resources.getColor(R.color.color_4c))

            // Calling notifyDataSetChanged while the RecyclerView is laying out throws
            // IllegalStateException, so the adapter update is skipped in that case.
            if (!requireView().findViewById<RecyclerView>(R.id.rv_download).isComputingLayout) {
                mMyDownloadAdapter.isCbDisplay = true
                mMyDownloadAdapter.isCbChecked = isChecked
                mMyDownloadAdapter.notifyDataSetChanged()
            }

        }

        // 管理/取消
        requireView().findViewById<TextView>(R.id.tv_manage).setOnClickListener {
            // The adapter's isCbDisplay is the single manage-mode flag; this click flips it and
            // sets the header and ll_manage to match the new state.
            val cbDisplay = mMyDownloadAdapter.isCbDisplay
            if (cbDisplay) {
                requireView().findViewById<TextView>(R.id.tv_manage).text = "管理"
                requireView().findViewById<TextView>(R.id.tv_manage)
                    .setTextColor(resources.getColor(R.color.color_33))
                requireView().findViewById<LinearLayout>(R.id.ll_manage).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_manage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_manage).text = "取消"
                requireView().findViewById<TextView>(R.id.tv_manage)
                    .setTextColor(resources.getColor(R.color.color_4c))
            }

            mMyDownloadAdapter.isCbDisplay = !cbDisplay
            // Rows shown or hidden again start from isCbChecked, not from the checks made before.
            mMyDownloadAdapter.checkMap.clear()
            mMyDownloadAdapter.notifyDataSetChanged()
        }

        // 删除超课
        requireView().findViewById<TextView>(R.id.tv_delete_download).setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                val singleton = DownloadDataProvider.getSingleton(requireContext())
                // For each checked id, every media info in every group with that progremId is
                // deleted. For example, with programIdList [5] and groups [[5a, 5b], [7a]], 5a and
                // 5b are deleted and 7a is kept.
                for (programId in programIdList) {
                    for (lists in mMyDownloadAdapter.itemList) {
                        for (mediaInfo in lists) {
                            val progremId = mediaInfo.progremId
                            if (progremId != programId) {
                                continue
                            }

                            singleton.deleteDownloadMediaInfo(mediaInfo)
                        }
                    }

                    // The deleted program's check entry is dropped so it is not counted after the
                    // reload.
                    mMyDownloadAdapter.checkMap.remove(programId)
                }

                //回复初始状态
                mMyDownloadAdapter.isCbDisplay = false
                // isCbDisplay is reset first, so the reload's result can schedule polling again.
                mPresenter.selectListByUser(mUserId, requireContext())
                requireView().findViewById<LinearLayout>(R.id.ll_manage).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_manage).text = "管理"
                requireView().findViewById<TextView>(R.id.tv_manage)
                    .setTextColor(resources.getColor(R.color.color_33))
            }
        })

        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            //刷新数据
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(200)
            // Starts the chain getUser, then getUserResult, then selectListByUser.
            mPresenter.getUser()
        }
    }

    /**
     * 根据具体情况toast提示
     * */
    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(), content)
    }

    /**
     * 获取登录用户信息
     * */
    override fun getUserResult(bean: UserBean) {
        // The fetched id replaces the stored one and is used by later polls and deletions.
        mUserId = bean.id

        mPresenter.selectListByUser(bean.id, requireContext())
    }

    /**
     * 开始下载的回调
     * */
    override fun startDownloadResult() {
        // autoRefresh runs the refresh listener, which reloads the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    /**
     * 多选框被选中情况的记录
     * */
    @SuppressLint("SetTextI18n")
    override fun updateCheckMap(checkMap: TreeMap<Int, Boolean>) {
        // Rebuilt from scratch on every call, so it mirrors only the latest map.
        programIdList.clear()

        for ((key, value) in checkMap) {
            if (value) {
                programIdList.add(key)
            }
        }

        //只有都被选中才全选完全选择状态
        isShowingAllChecked = true
        // Checked only when every entry is true: {3=true, 4=false} gives 1 != 2, unchecked;
        // {3=true, 4=true} gives 2 == 2, checked. An empty map gives 0 == 0, checked.
        requireView().findViewById<CheckBox>(R.id.cb_fragment_download).isChecked =
            programIdList.size == checkMap.size
        isShowingAllChecked = false
        // The label is read back from the box just set, so it always matches the select-all state.
        if (requireView().findViewById<CheckBox>(R.id.cb_fragment_download).isChecked) {
            requireView().findViewById<TextView>(R.id.tv_all_checked).text = "取消"
        } else {
            requireView().findViewById<TextView>(R.id.tv_all_checked).text = "全选"
        }

        // Shows the number of checked programs, as in "删除(2)".
        requireView().findViewById<TextView>(R.id.tv_delete_download).text = "删除(${programIdList.size})"
    }

    /**
     * 数据库中相应超课的列表
     * */
    override fun selectListByUserResult(list: List<List<AliyunDownloadMediaInfo>>) {
        // On an empty list only the frames change; the adapter's itemList is not replaced.
        if (list.isEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.fl_manage).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.none_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_manage).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.none_layout).visibility = View.GONE

            mMyDownloadAdapter.itemList = list
            mMyDownloadAdapter.notifyDataSetChanged()

            //是否需要重新定时刷新页面
            var isNeedPageRefresh = false
            // Each media info in each group is checked, so a single matching item is enough to
            // request polling.
            for (lists in list) {
                for (mediaInfo in lists) {
                    //分类为2且下载已启动的超课需要刷新
                    if (mediaInfo.category_id == 2
                        && mediaInfo.status == AliyunDownloadMediaInfo.Status.Start) {
                        isNeedPageRefresh = true
                    }
                }
            }

            if (isNeedPageRefresh && !mMyDownloadAdapter.isCbDisplay) {
                // This schedules a one-second poll. handleMessage reloads the list, and the reload
                // lands back here, so polling continues only while some category-2 item is still
                // in Start and the list is not in manage mode. Each call can post its own delayed
                // message, so overlapping reloads may stack several polls; onDestroyView drops
                // them, and the refresh of onResume starts polling again.
                mHandler.sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    /**
     * 每一秒页面刷新更新超课状态
     * */
    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * Handler() binds to the looper of the thread that creates the fragment, and messages arrive
     * on that thread.
     */
    object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)

            // Covers a poll that fires before getUserResult has set the id.
            if (mUserId == -1) {
                mUserId = SpUtil.getInstance().getInt("userId")
            }
            // The message's contents are ignored; each message triggers one reload, whose result
            // decides whether to post the next.
            mPresenter.selectListByUser(mUserId, requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads through the refresh listener, which restarts polling when it is
        // still needed.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending poll, since handleMessage's reload result ends in requireView calls
        // that need a live view.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)   //用于标识当前Fragment是否处于隐藏状态
        if (!hidden) {  //表明之前是处于隐藏状态，现在显示此Fragment
            // Reloads on becoming visible, because polls and updates may have been missed while
            // hidden.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

}
