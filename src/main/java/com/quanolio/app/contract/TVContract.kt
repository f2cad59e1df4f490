/*
 * Links the TV screen to its presenter for latest items, banner, STS info, pay page, titbits and
 * history, with a view callback for each. Note that getPayPageData reports through
 * getPayPageResult. shareUnlock and requestless errors have no result method of their own, so
 * showToast is the only other way back.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.BannerTopBean
import com.quanolio.app.bean.HistoriesData
import com.quanolio.app.bean.PayPageData
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.bean.TitBitsBean
import com.quanolio.app.bean.TopNewBean

/**
 * TV的契约类
 * */
interface TVContract {

    interface Presenter : IBasePresenter<TvView> {
        fun getTopNew(program_id: Int)
        fun getBannerTop()
        fun getStsInfo(titbit_id: Int)
        fun getPayPageData(program_id: Int, user_coupon_id: Int)
        fun shareUnlock(ac_id: Int)
        fun getTitbits()
        fun getHistory(program_id: Int)
    }

    interface TvView : IBaseView {
        fun getTopNewResult(bean: TopNewBean)
        fun getBannerTopResult(bean: BannerTopBean)
        fun getPayPageResult(bean: PayPageData)
        fun getStsInfoResult(bean: StsInfoBean)
        fun getTitbitsResult(bean: TitBitsBean)
        fun getHistoryResult(data: HistoriesData)
        fun showToast(content:String)
    }
}
