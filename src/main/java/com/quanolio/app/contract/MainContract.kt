/*
 * Pairs a presenter, bound to a MainView through IBasePresenter, with the view callbacks it feeds.
 * Each kind of home data has its own callback and bean type, so banners, hots, modules, studios
 * and programs can be delivered to the view one at a time.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BannerBean
import com.quanolio.app.bean.HomeStudioBean
import com.quanolio.app.bean.HotBean
import com.quanolio.app.bean.ModuleBean
import com.quanolio.app.bean.ProgramBean

/**
 * Home tab: banners, hots, modules and programs.
 */
interface MainContract {
    interface Presenter : IBasePresenter<MainView> {
        fun testDb()
        fun testGetPresenter()
        fun requestNetwork()
        fun testPreference()
    }

    interface MainView : IBaseView {
        fun getBanner(banner: BannerBean)
        fun getHot(hot: HotBean)
        fun getModules(moduleBean: ModuleBean)
        fun getHomeStudios(studioBean: HomeStudioBean)
        fun getPrograms(program: ProgramBean)
    }
}
