/*
 * Builds the home screen from presenter callbacks: a rotating banner, a hot-program grid, a module
 * list, a studio list and a paged program grid at the bottom. initView sizes three adapters to one
 * third of the usable screen width, binds every adapter and click listener, and then starts the
 * presenter's requests. Each MainContract.MainView callback fills or hides its own section.
 * Pull-to-refresh resets paging and reloads. Load-more asks for the next page, and getPrograms
 * appends it, keeping load-more enabled only while pages remain. The banner callback records the
 * program id that the buy button later uses.
 */
package com.quanolio.app.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quanolio.app.R
import com.quanolio.app.base.BaseFragment
import com.quanolio.app.bean.BannerBean
import com.quanolio.app.bean.HomeStudioBean
import com.quanolio.app.bean.HotBean
import com.quanolio.app.bean.ModuleBean
import com.quanolio.app.bean.ProgramBean
import com.quanolio.app.contract.MainContract
import com.quanolio.app.presenter.MainPresenter
import com.quanolio.app.ui.activity.DetailActivity
import com.quanolio.app.ui.activity.login.LoginActivity
import com.quanolio.app.ui.activity.main.LabelActivity
import com.quanolio.app.ui.activity.main.SearchActivity
import com.quanolio.app.ui.adapter.HomeModuleAdapter
import com.quanolio.app.ui.adapter.LabelAdapter
import com.quanolio.app.ui.adapter.MostStarAdapter
import com.quanolio.app.ui.adapter.ProgramAdapter
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.ScreenUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.quanolio.app.widget.WrapHeightGridView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Main Fragment
 */
class MainFragment : BaseFragment<MainPresenter>(), MainContract.MainView {

    /**
     * Position of the next banner item to show. It advances by one on each non-empty getBanner
     * call and wraps back to 0.
     */
    private var mBannerIndex = 0

    /**
     * Created on first access, which happens in initView; requireContext throws if the fragment is
     * not attached at that point.
     */
    private val mMostStarAdapter by lazy { MostStarAdapter(requireContext()) }

    private val mProgramAdapter by lazy { ProgramAdapter(requireContext()) }

    private val mHomeModuleAdapter by lazy { HomeModuleAdapter() }

    private val mLabelAdapter by lazy { LabelAdapter() }

    /**
     * Program id of the banner item shown last. It stays -1 until a non-empty banner arrives, and
     * while it is -1 the tv_buy click shows a toast instead of opening details.
     */
    private var mBannerProgramId = -1


    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initPresenter() {
        mPresenter = MainPresenter()
    }

    override fun initView() {
        //静态代理fragment 模式的使用
        mPresenter.testGetPresenter()
        //DBOpenHelper 的使用 对于db文件的写入，数据库的增删改查工具类
        mPresenter.testDb()
        //RetrofitClient 的使用
        mPresenter.requestNetwork()
        mPresenter.testPreference()


        // 引入字体
        val typeface = Typeface.createFromAsset(requireContext().assets, "fonts/方正姚体_GBK.ttf")

        view!!.findViewById<TextView>(R.id.tv_main).typeface = typeface

        // Example: a 1080 px wide screen with dp2px(45f) giving 135 px leaves (1080 - 135) / 3 =
        // 315 px per image.
        var width = ScreenUtil.getInstance().getScreenWidth(requireActivity())
        width -= ScreenUtil.getInstance().dp2px(requireContext(), 45f)
        width /= 3

        // The same width goes to all three adapters, so cells in both 3-column grids and in the
        // module rows get one size.
        mMostStarAdapter.imageWidth = width

        mProgramAdapter.imageWidth = width

        mHomeModuleAdapter.imageWidth = width

        view!!.findViewById<WrapHeightGridView>(R.id.grid_hots).adapter = mMostStarAdapter

        view!!.findViewById<WrapHeightGridView>(R.id.grid_hots).numColumns = 3

        view!!.findViewById<RecyclerView>(R.id.rv_home_module).adapter = mHomeModuleAdapter

        view!!.findViewById<RecyclerView>(R.id.rv_home_module).layoutManager = LinearLayoutManager(requireContext())

        view!!.findViewById<RecyclerView>(R.id.rv_company).adapter = mLabelAdapter

        view!!.findViewById<RecyclerView>(R.id.rv_company).layoutManager = LinearLayoutManager(requireContext())

        view!!.findViewById<WrapHeightGridView>(R.id.gv_bottom).adapter = mProgramAdapter

        view!!.findViewById<WrapHeightGridView>(R.id.gv_bottom).numColumns = 3


        view!!.findViewById<TextView>(R.id.tv_buy).setOnClickListener(mClickListener)

        view!!.findViewById<FrameLayout>(R.id.search_card).setOnClickListener(mClickListener)

        view!!.findViewById<TextView>(R.id.tv_more_label).setOnClickListener(mClickListener)

        //下拉刷新封装框架smart
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object :
            OnRefreshListener {
            // The spinner is told to finish after 500 ms whether or not data has come back. The
            // program list is cleared before requestNetwork is called again so that getPrograms'
            // append starts over from page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(500)
                mProgramAdapter.itemList.clear()
                mPresenter.page = 1
                mPresenter.requestNetwork()
            }
        })
        //上拉加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(500)
                // The page number is raised before the request, so the presenter fetches the
                // following page and getPrograms appends it after the items already shown.
                mPresenter.page = mPresenter.page + 1
                mPresenter.getPrograms()
            }
        })


    }

    override fun getBanner(banner: BannerBean) {
        if (banner.data.isNotEmpty()) {
            // This index is kept from earlier calls. A later banner list can be shorter than the
            // previous one, so the index is taken modulo its size.
            val item = banner.data[mBannerIndex % banner.data.size]
            //存节目的id
            mBannerProgramId = item.program_id
            //变换轮播图片
            //加载glide 封装图片加载框架
            Glide.with(requireContext()).load(item.poster_small)
                .into(view!!.findViewById<ImageView>(R.id.iv_banner))
            view!!.findViewById<TextView>(R.id.tv_main).text = item.program.name

            // Example with 3 items: when the index is 2, ++ makes it 3, which is greater than 2,
            // so it resets to 0 and the next call shows the first item again.
            if (++mBannerIndex > banner.data.size - 1) {
                mBannerIndex = 0
            }
        }
    }

    //插入高亮节目
    override fun getHot(hot: HotBean) {
        // Both the title and the grid are hidden when there is no data. The else branch makes them
        // visible again, because an earlier call may have hidden them.
        if (hot.data == null || hot.data.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tv_hots).visibility = View.GONE
            view!!.findViewById<WrapHeightGridView>(R.id.grid_hots).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_hots).visibility = View.VISIBLE
            view!!.findViewById<WrapHeightGridView>(R.id.grid_hots).visibility = View.VISIBLE
            mMostStarAdapter.mHotList = hot.data
            mMostStarAdapter.notifyDataSetChanged()
        }
    }

    //插入所有模块
    override fun getModules(moduleBean: ModuleBean) {
        // Same show/hide rule as getHot. The adapter's list is replaced by the new one rather than
        // merged.
        if (moduleBean.data == null || moduleBean.data.isEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.rv_home_module).visibility = View.GONE
        } else {
            view!!.findViewById<RecyclerView>(R.id.rv_home_module).visibility = View.VISIBLE
            mHomeModuleAdapter.itemList = moduleBean.data
            mHomeModuleAdapter.notifyDataSetChanged()
        }
    }

    //插入工作室们
    override fun getHomeStudios(studioBean: HomeStudioBean) {
        // Replaces the whole studio list on each call instead of appending, so a repeated callback
        // does not duplicate rows.
        mLabelAdapter.itemList.clear()
        mLabelAdapter.itemList.addAll(studioBean.data)
        mLabelAdapter.notifyDataSetChanged()
    }

    //插入获取底部的节目
    override fun getPrograms(program: ProgramBean) {
        // Appends rather than replaces: pages accumulate across load-more calls, and only the
        // refresh handler clears the list.
        mProgramAdapter.itemList.addAll(program.data)
        mProgramAdapter.notifyDataSetChanged()
        val meta = program.meta
        LogUtil.i("current_page: ${meta.current_page} last_page:${meta.last_page}")
        // Example: current_page 2 of last_page 3 keeps load-more on; 3 of 3 turns it off so no
        // further page is asked for. A refresh whose first response still has pages left turns it
        // back on.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableLoadMore(meta.current_page < meta.last_page)
    }
    /**
     * 这里用的是一个抽象类，而不是接口
     */
    private val mClickListener = object : OneClickListener() {

        // Handles only the three views registered in initView; any other id falls through the when
        // and does nothing.
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.tv_buy -> {
                    // A null or empty stored token sends the user to login first. Only a logged-in
                    // user reaches the banner program check.
                    val token = SpUtil.getInstance().getString("token")
                    if (token.isNullOrEmpty()) {
                        requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        if (mBannerProgramId == -1) {
                            ToastUtil.showShort(requireContext(), "暂无视频,请联系管理人员上传视频")
                        } else {
                            val intent = Intent(requireContext(), DetailActivity::class.java)
                            // Opens details for the banner's program, tagging the launch with
                            // source "banner" next to the program id.
                            intent.putExtra("programId", mBannerProgramId)
                            intent.putExtra("source", "banner")
                            requireContext().startActivity(intent)
                        }

                    }
                }
                R.id.search_card -> {
                    requireContext().startActivity(Intent(requireContext(), SearchActivity::class.java))
                }
                R.id.tv_more_label -> {
                    requireContext().startActivity(Intent(requireContext(), LabelActivity::class.java))
                }
            }
        }
    }
}
