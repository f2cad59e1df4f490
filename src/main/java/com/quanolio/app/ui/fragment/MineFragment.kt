/*
 * Shows the user's area as a three-page tabbed pager that opens on the page given at construction.
 * The login token is checked when the presenter is set up and again each time the fragment is
 * shown. With no stored token, the login screen is started, and the pager is still built. initView
 * runs the presenter's test calls before the pages are made.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.contract.MineContract
import com.quanolio.app.presenter.MinePresenter
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.fragment.mine.BuyContentFragment
import com.quanolio.app.ui.fragment.mine.MyDownloadFragment
import com.quanolio.app.ui.fragment.mine.WatchRecordFragment
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.widget.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_mine.*

// The default gives the no-argument constructor the system recreates the fragment with; the pager
// then restores its own page.
class MineFragment constructor(private  var mIndex:Int = 0) : BaseFragment<MinePresenter>(), MineContract.MineView {
    private var mPagerAdapter: ViewPagerAdapter? = null
    private var mFragments:ArrayList<Fragment> = ArrayList<Fragment>()
    // Title order matches the order pages are added in initView: BuyContentFragment,
    // MyDownloadFragment, WatchRecordFragment.
    private val mTabTitles: ArrayList<String> = arrayListOf("已购内容", "我的下载", "观看记录")

    override fun initPresenter() {
        // The check runs before the presenter is created, so it does not depend on the presenter.
        checkToken()
        mPresenter = MinePresenter()
    }

    override fun initView() {
        mPresenter.testGetPresenter()
        mPresenter.testDb()
        mPresenter.requestNetwork()
        mPresenter.testPreference()

        // 初始化视图
        mFragments.clear()
        mFragments.add(BuyContentFragment())
        mFragments.add(MyDownloadFragment())
        mFragments.add(WatchRecordFragment())
        mPagerAdapter = object : ViewPagerAdapter(childFragmentManager, mTabTitles) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }
        }
        viewpager_mine.adapter = mPagerAdapter
        tab_layout_mine.setSelectedTabIndicatorColor(resources.getColor(R.color.color_07))
        tab_layout_mine.setupWithViewPager(viewpager_mine)
        // mIndex picks the opening page; for example, 2 opens 观看记录.
        viewpager_mine.currentItem = mIndex

    }

    override fun testGetData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only becoming visible rechecks the token; hiding does nothing.
        if (!hidden){
            checkToken()
        }
    }

    private fun checkToken() {
        val token = SpUtil.getInstance().getString("token")
        // Null and empty tokens both count as logged out; the login screen is started without
        // waiting for a result, and this fragment keeps running.
        if (token==null || token.isEmpty()) {

            // 打开登录
            requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

    }
}
