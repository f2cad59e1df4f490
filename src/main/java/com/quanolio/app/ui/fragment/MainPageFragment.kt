/*
 * Builds a tabbed pager whose first page is a MainFragment and whose other pages are one
 * TVFragment per entry of a top list fetched over the network. The adapter, the tabs and the
 * page-change listener are set up only when that request answers, so the pager has no adapter
 * until then. Selecting a page recolours the tab strip and remembers the selected TV page, so that
 * pausing or hiding this fragment pauses that page and showing it again starts it.
 */
package com.quanolio.app.ui.fragment

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.TopListBean
import com.quanolio.app.contract.LocalPlayContract
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.LocalPlayPresenter
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.ViewPagerAdapter
import com.welvanex.jupai.net.NetWork
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_mainpage.*

class MainPageFragment : BaseFragment<LocalPlayContract.Presenter>(), LocalPlayContract.LocalPlayView {
    var mPagerAdapter: ViewPagerAdapter? = null
    var mTvFragment:TVFragment? = null
    var mFragments:ArrayList<Fragment> = ArrayList<Fragment>()
    // These defaults are cleared in initView, so the titles come only from the answer: "首页" first,
    // then one per entry.
    val mTabTitles:ArrayList<String> = arrayListOf<String>("首页","夺金")
    private var mDisposable: Disposable? = null

    override fun initPresenter() {
        mPresenter = LocalPlayPresenter()
    }

    override fun initView() {
        // Clearing both lists keeps titles and pages aligned by index when the view is built
        // again.
        mTabTitles.clear()
        mFragments.clear()
        mFragments.add(MainFragment())
        mDisposable = ioMain(NetWork.service.getTopList()).subscribe(object :
                Consumer<TopListBean> {
            override fun accept(bean: TopListBean) {
                // Title 0 pairs with the MainFragment added before the request, so a list of three
                // entries gives four titles and four pages.
                mTabTitles.add("首页")
                for(item in bean){
                    mTabTitles.add(item.program_name)
                    // The last TVFragment built is referenced here until a page is selected;
                    // then the selected TV page is, so pause and start below reach the page shown.
                    mTvFragment = TVFragment()
                    mTvFragment?.setData(item.program_id,item.back_color)
                    mFragments.add(mTvFragment!!)
                }
                mPagerAdapter = object : ViewPagerAdapter(childFragmentManager,mTabTitles){
                    override fun getItem(position: Int): Fragment {
                        // Pages are served by position from the prebuilt list, so the tab at index
                        // n shows the fragment at index n.
                        return mFragments.get(position)
                    }
                }
                viewpager.adapter = mPagerAdapter
                // These resource colours are the same ones restored when page 0 is selected again.
                tab_layout.setTabTextColors(resources.getColor(R.color.color_white_alpha_70),resources.getColor(R.color.color_white))
                tab_layout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_white))
                tab_layout.setupWithViewPager(viewpager)

                tab_layout.setBackgroundColor(resources.getColor(R.color.touming))
                viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The main page is not a TVFragment, so this becomes null and pause or
                        // start do nothing while it is shown.
                        mTvFragment = mFragments[position] as? TVFragment
                        if (position==0){
                            tab_layout.setTabTextColors(resources.getColor(R.color.color_white_alpha_70),resources.getColor(R.color.color_white))
                            tab_layout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_white))
                            tab_layout.setBackgroundColor(resources.getColor(R.color.touming))
                        }else{
                            // Positions are one ahead of list indexes because of the leading main
                            // page: position 2 reads entry 1.
                            val listBean = bean.get(position-1)
                            // Colours are applied only when all three are non-empty; otherwise the
                            // strip keeps the colours the previous page set.
                            if (listBean.bg_color.length>0&&listBean.selected_font_color.length>0&&listBean.unselected_font_color.length>0){
                                tab_layout.setTabTextColors(Color.parseColor(listBean.unselected_font_color),Color.parseColor(listBean.selected_font_color))
                                tab_layout.setSelectedTabIndicatorColor(Color.parseColor(listBean.selected_font_color))
                                tab_layout.setBackgroundColor(Color.parseColor(listBean.bg_color))
                            }

                        }
                    }
                })
            }
        }, object :
                Consumer<Throwable> {
            override fun accept(e: Throwable) {
                // On failure only the message is shown, and no pager is built.
                ToastUtil.showShort(requireContext(), e.message.toString())
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mainpage
    }

    override fun onPause() {
        super.onPause()
        mTvFragment?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The top list's answer builds the pager on this view, so it is dropped with the view.
        mDisposable?.dispose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses the current TV page and showing it again restarts it.
        if (hidden){
            mTvFragment?.pause()
        }else{
            mTvFragment?.start()
        }

    }
}
