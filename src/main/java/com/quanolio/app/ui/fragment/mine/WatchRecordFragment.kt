/*
 * Shows the watch history as a paged list with a manage mode for selecting and deleting entries.
 * Pull-to-refresh and load-more set the presenter's page and call requestNetwork, and the
 * presenter answers through getDataResult, deleteResult and updateCheckMap. Selection state is
 * held in the adapter (checkMap, isCbChecked, isCbDisplay). updateCheckMap copies its true entries
 * into checkedIds, which the delete button sends to the presenter. mPresenter must be set before
 * initView runs, since initView hands it to the adapter.
 */
package com.quanolio.app.ui.fragment.mine

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.DeleteBean
import com.quanolio.app.bean.HistoriesBean
import com.quanolio.app.presenter.mine.WatchRecordPresenter
import com.quanolio.app.contract.mine.WatchRecordContract
import com.quanolio.app.ui.adapter.WatchRecordAdapter
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import kotlinx.android.synthetic.main.fragment_download.view.*

import java.util.ArrayList
import java.util.TreeMap

class WatchRecordFragment : BaseFragment<WatchRecordPresenter>(), WatchRecordContract.WatchRecordView {


    /**
     * Ids whose checkMap value was true at the last updateCheckMap call. The list is rebuilt from
     * scratch on each call, so it is only as current as the adapter's last report.
     */
    private val checkedIds = ArrayList<Int>()

    private val mWatchRecordAdapter: WatchRecordAdapter by lazy {
        WatchRecordAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_download

    override fun initPresenter() {
        mPresenter = WatchRecordPresenter()
        mPresenter.getToken()
    }

    override fun initView() {
        val width = ScreenUtil.getInstance().getScreenWidth(requireActivity())
        mWatchRecordAdapter.presenter = this.mPresenter
        // 16:9 image height, with integer division done first: width 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603.
        mWatchRecordAdapter.imageHeight = width / 16 * 9
        requireView().rv_download.adapter = mWatchRecordAdapter
        requireView().rv_download.layoutManager = LinearLayoutManager(requireContext())
        requireView().card_all_checked.setOnClickListener {
            //全选
            // Every row takes the new isCbChecked, so the rows' own entries are dropped.
            mWatchRecordAdapter.checkMap.clear()
            // Holds the state before the toggle, so the label below is inverted: if the box was
            // checked, it is now unchecked and the label reads 全选.
            val checked = requireView().cb_fragment_download.isChecked
            requireView().cb_fragment_download.isChecked = !checked
            mWatchRecordAdapter.isCbChecked = requireView().cb_fragment_download.isChecked
            mWatchRecordAdapter.notifyDataSetChanged()
            requireView().tv_all_checked.text = if (checked)"全选" else "取消"
        }
        requireView().tv_manage.setOnClickListener {
            // The current mode decides both the header change and the flip. If rows are showing
            // checkboxes, manage mode is closed, otherwise it is opened.
            val display = mWatchRecordAdapter.isCbDisplay
            if (display) {
                requireView().ll_manage.visibility = View.GONE
                requireView().tv_manage.text = "管理"
                requireView().tv_manage.setTextColor(resources.getColor(R.color.color_33))
            } else {
                requireView().ll_manage.visibility = View.VISIBLE
                requireView().tv_manage.text = "取消"
                requireView().tv_manage.setTextColor(resources.getColor(R.color.color_4c))
            }
            mWatchRecordAdapter.isCbDisplay= !display
            // Rows shown or hidden again start from isCbChecked, not from the checks made before.
            mWatchRecordAdapter.checkMap.clear()
            mWatchRecordAdapter.notifyDataSetChanged()
        }
        requireView().tv_delete_download.setOnClickListener(object : OneClickListener(){
            override fun onSingleClick(v: View?) {
                // Nothing is sent when no id is selected; a toast is shown instead.
                if (!checkedIds.isEmpty()){
                    mPresenter.deleteHistoryList(checkedIds)
                }else{
                    showToast("请选择观看记录")
                }
            }

        })
        requireView().refresh_layout.setOnRefreshListener { refreshLayout ->
            requireView().refresh_layout.finishRefresh(500)
            // Going back to page 1 makes getDataResult replace the list rather than append to it.
            mPresenter.page = 1
            mPresenter.requestNetwork()
        }

        requireView().refresh_layout.setOnLoadMoreListener { refreshLayout ->
            requireView().refresh_layout.finishLoadMore(500)
            // The page is advanced before the request, so the reply for page n + 1 is appended to
            // the rows already shown.
            mPresenter.page += 1
            mPresenter.requestNetwork()
        }
    }


    override fun getDataResult(it: HistoriesBean) {
        // Only page 1 clears the old rows; later pages add to them.
        if (mPresenter.page==1){
            mWatchRecordAdapter.itemList.clear()
        }
        mWatchRecordAdapter.itemList.addAll(it.data)
        requireView().tv_none.text = "暂无观看记录"
        // An empty result hides both manage bars and shows the empty-state layout.
        if (mWatchRecordAdapter.itemList == null || mWatchRecordAdapter.itemList.isEmpty()) {
            requireView().fl_manage.visibility = View.GONE
            requireView().ll_manage.visibility = View.GONE
            requireView().none_layout.visibility = View.VISIBLE
        } else {
            requireView().fl_manage.visibility = View.VISIBLE
            requireView().none_layout.visibility = View.GONE
            // The manage header is set again from isCbDisplay, so reloading data keeps whichever
            // mode was active.
            if (mWatchRecordAdapter.isCbDisplay) {
                requireView().tv_manage.text = "取消"
                requireView().tv_manage.setTextColor(resources.getColor(R.color.color_4c))
                requireView().ll_manage.visibility = View.VISIBLE
            } else {
                requireView().tv_manage.text = "管理"
                requireView().tv_manage.setTextColor(resources.getColor(R.color.color_33))
                requireView().ll_manage.visibility = View.GONE
            }
        }
        mWatchRecordAdapter.notifyDataSetChanged()
        val meta = it.meta
        // Load-more stays enabled only while pages remain. For example, page 2 of 3 enables it and
        // page 3 of 3 disables it.
        requireView().refresh_layout.setEnableLoadMore(meta.current_page < meta.last_page)
    }

    override fun deleteResult(bean: DeleteBean) {
        // Only code 2004 closes manage mode and reloads the list; any other code just shows the
        // returned message.
        if (bean.code == 2004) {
            mWatchRecordAdapter.isCbDisplay = false
            requireView().ll_manage.visibility = View.GONE
            // The deleted ids are dropped from checkMap so they do not stay selected. checkedIds
            // itself is left as it is until the next updateCheckMap.
            checkedIds.forEach { mWatchRecordAdapter.checkMap.remove(it) }
            // autoRefresh fires the refresh listener above, which resets the page to 1.
            requireView().refresh_layout.autoRefresh()
        } else {
            showToast(bean.message)
        }
    }

    override fun showToast(content: String) {
        ToastUtil.showShort(requireContext(), content)
    }

    override fun updateCheckMap(checkMap: TreeMap<Int, Boolean>) {
        checkedIds.clear()
        checkMap.forEach {
            if (it.value) checkedIds.add(it.key)
        }
        // The box counts as all-checked when every entry in checkMap is true. The comparison is
        // against the map's size, not the item count, so an empty map gives 0 == 0 and checks the
        // box.
        requireView().cb_fragment_download.isChecked = checkedIds.size == checkMap.size
        if (requireView().cb_fragment_download.isChecked){
            requireView().tv_all_checked.text="取消"
        }else{
            requireView().tv_all_checked.text="全选"
        }
        // The delete button shows the selected count, e.g. 删除(3) for three ids.
        requireView().tv_delete_download.text = "删除(${checkedIds.size})"
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1 through the refresh listener.
        requireView().refresh_layout.autoRefresh()
    }
}
