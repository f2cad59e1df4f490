/*
 * Runs a search screen: a query typed and submitted, or a saved history chip tapped, resets the
 * presenter's page and filter, stores the query through SpUtil, hides the history area and asks
 * the presenter for results. Results come back through getSearchResult and are added to the list.
 * Scrolling to the bottom raises the page and requests again, and each result's page meta decides
 * whether more loading stays on. initView calls mPresenter straight away, so it depends on
 * initPresenter having assigned it first.
 */
package com.quanolio.app.ui.activity.main

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.ProgramBean
import com.quanolio.app.contract.main.SearchContract
import com.quanolio.app.presenter.SearchPresenter
import com.quanolio.app.ui.adapter.SearchAdapter
import com.quanolio.app.ui.adapter.SearchHistoryAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity<SearchPresenter>(), SearchContract.SearchView {
    // Both adapters are built on first use. mSearchAdapter's itemList holds every page loaded for
    // the current query.
    private val mSearchAdapter by lazy { SearchAdapter() }
    private val mSearchHistoryAdapter by lazy { SearchHistoryAdapter() }
    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initPresenter() {
        mPresenter = SearchPresenter()
    }

    override fun initView() {

        mPresenter.testGetPresenter()

        mPresenter.testDb()

        mPresenter.testPreference()

        initSearchHistory()

        rv_search.adapter = mSearchAdapter
        rv_search.layoutManager = LinearLayoutManager(this)

        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideKeyboard(et_search)
                onBackPressed()
            }
        })

        // The clear-all prompt reuses the dialog_timer_close layout and sets its message and
        // button text in code.
        iv_delete_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val view = LayoutInflater.from(this@SearchActivity)
                        .inflate(R.layout.dialog_timer_close, null, false)
                val flClose: FrameLayout = view.findViewById(R.id.fl_close)
                val cardView: CardView = view.findViewById(R.id.card_view)
                val tvContent: TextView = view.findViewById(R.id.tv_content)
                val tvCard: TextView = view.findViewById(R.id.tv_card)
                tvContent.text = "确认删除全部历史记录？"
                tvCard.text = "确定"
                // Touches outside the dialog do not dismiss it, so only the close frame or the
                // confirm card can close it.
                val dialog = MaterialDialog
                        .Builder(this@SearchActivity)
                        .customView(view, false)
                        .canceledOnTouchOutside(false)
                        .show()
                flClose.setOnClickListener { dialog.dismiss() }
                cardView.setOnClickListener {
                    dialog.dismiss()
                    SpUtil.getInstance().cleanHistory()
                    // Reads the stored history again so that the chips match what is left after
                    // clearing.
                    initSearchHistory()
                }
            }
        })

        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // event can be null for IME actions, hence the safe call. Either the search action
                // or an Enter key starts a search, and returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // hide keyboard
                    hideKeyboard(et_search)
                    // request search api
                    search(et_search.text.toString())
                    return true
                }
                return false
            }
        })

        // set callback to load more programs
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Ends the load-more animation after a 500 ms delay, whatever the request returns.
                refresh_layout.finishLoadMore(500)

                // The page is raised before the request because the presenter uses it. The filter
                // from the last search stays as it is.
                mPresenter.page += 1
                mPresenter.requestNetwork()
            }

        })

    }

    private fun search(content: String) {
        // A new query starts again at page 1, and the old items are cleared so that
        // getSearchResult's append begins from an empty list.
        mPresenter.page = 1
        mPresenter.filter = content
        mSearchAdapter.itemList.clear()

        SpUtil.getInstance().save(mPresenter.filter)

        fl_search_history.visibility = View.GONE
        flow_layout.visibility = View.GONE

        mPresenter.requestNetwork()
    }

    override fun getSearchResult(result: ProgramBean) {
        // Appends rather than replaces, so later pages add to earlier ones.
        mSearchAdapter.itemList.addAll(result.data)
        mSearchAdapter.notifyDataSetChanged()

        val meta = result.meta
        // For example, current_page 2 of last_page 3 keeps load-more on, while 3 of 3 turns it
        // off.
        refresh_layout.setEnableLoadMore(meta.current_page < meta.last_page)
    }


    fun initSearchHistory() {
        val historyList = SpUtil.getInstance().historyList
        // A null or empty history hides both the history header and the chip layout.
        if (historyList == null || historyList.isEmpty()) {
            fl_search_history.visibility = View.GONE
            flow_layout.visibility = View.GONE
        } else {
            // Old chips are removed first so that rebuilding does not duplicate them.
            flow_layout.removeAllViews()
            for (history in historyList) {
                val view = LayoutInflater.from(this)
                        .inflate(R.layout.item_search_history, null, false)
                val tvSearchHistory = view.findViewById<TextView>(R.id.tv_search_history)
                tvSearchHistory.text = history
                // Tapping a chip runs the same path as a typed search, so the term is saved again.
                view.setOnClickListener { search(history) }
                flow_layout.addView(view)
            }


            LogUtil.i("historyList")
            fl_search_history.visibility = View.VISIBLE
            flow_layout.visibility = View.VISIBLE
        }
    }

}
