/*
 * Shows a paged list of purchased content with pull-to-refresh and load-more. initView wires the
 * adapter and listeners and fires the first request, and each response comes back through
 * getDataResult, which appends to the adapter's list. The page number lives on the presenter, and
 * the listeners reset or advance it before each requestNetwork call.
 */
package com.quanolio.app.ui.fragment.mine

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.BuyedBean
import com.quanolio.app.contract.mine.BuyContentContract
import com.quanolio.app.presenter.mine.BuyContentPresenter
import com.quanolio.app.ui.adapter.BuyContentAdapter
import kotlinx.android.synthetic.main.fragment_buy_content.*

class BuyContentFragment : BaseFragment<BuyContentPresenter>(), BuyContentContract.BuyContentView {

    private val mBuyContentAdapter by lazy { BuyContentAdapter() }

    override fun initPresenter() {
        mPresenter = BuyContentPresenter()
    }

    override fun initView() {
        mPresenter.testGetPresenter()
        mPresenter.testDb()
        mPresenter.testPreference()
        mPresenter.requestNetwork()
        rv_buy_content.adapter = mBuyContentAdapter
        rv_buy_content.layoutManager = LinearLayoutManager(requireContext())
        refresh_layout.setOnRefreshListener {
            // The spinner closes after 500 ms whether or not a response has arrived.
            refresh_layout.finishRefresh(500)
            // While isFinishLoad is false, a pull only closes the spinner and nothing is reloaded.
            if (mPresenter.isFinishLoad) {
                mPresenter.page = 1
                // Cleared before the request because getDataResult appends; skipping this would
                // duplicate page one.
                mBuyContentAdapter.itemList.clear()
                mPresenter.requestNetwork()
            }
        }
        refresh_layout.setOnLoadMoreListener {
            refresh_layout.finishLoadMore(500)
            // The page is bumped before the request so the presenter fetches the next page, and
            // its items are appended.
            mPresenter.page += 1
            mPresenter.requestNetwork()
        }
    }

    override fun getDataResult(it: BuyedBean) {
        mBuyContentAdapter.itemList.addAll(it.data)
        tv_none.text = "暂无已购内容"
        // This checks the accumulated list, so an empty later page keeps earlier items visible.
        if (mBuyContentAdapter.itemList.isNullOrEmpty()) {
            none_layout.visibility = View.VISIBLE
        } else {
            none_layout.visibility = View.GONE
        }
        // A full page of 15 items means more may follow
        refresh_layout.isEnableLoadMore = it.data.size == 15
        mBuyContentAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.fragment_buy_content

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // autoRefresh runs the refresh listener above, so reshowing the fragment reloads page
            // one when isFinishLoad allows.
            refresh_layout.autoRefresh(300)
        }
    }
}
