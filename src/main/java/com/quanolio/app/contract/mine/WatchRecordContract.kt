/*
 * Pairs a WatchRecordView with a presenter typed to it. The view receives history data, delete
 * results, toasts and check map updates.
 */
package com.quanolio.app.contract.mine

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.DeleteBean
import com.quanolio.app.bean.HistoriesBean

import java.util.ArrayList
import java.util.TreeMap


interface WatchRecordContract {


    interface WatchRecordView : IBaseView {
        fun showToast(content: String)
        /**
         * The check map is a TreeMap keyed by Int, so its entries iterate in ascending key order.
         */
        fun updateCheckMap(checkMap: TreeMap<Int, Boolean>)
        fun getDataResult(bean: HistoriesBean)
        fun deleteResult(bean: DeleteBean)
    }

    interface Presenter : IBasePresenter<WatchRecordView> {
        fun requestNetwork()
        fun getToken()
        fun updateCheckMap(checkMap: TreeMap<Int, Boolean>)
        /**
         * The parameter type is java.util.ArrayList of Int ids, so callers must pass that concrete
         * type rather than any List.
         */
        fun deleteHistoryList(hids: ArrayList<Int>)
    }

    interface Model {}

}
