/*
 * Pairs a LabelView, which takes a StudiosBean, with a presenter typed to it. Every presenter
 * method, requestNetwork included, takes no arguments. Model stays empty.
 */
package com.quanolio.app.contract.main

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.StudiosBean

/**
 *描述： 标签
 */


interface LabelContract {

    interface LabelView : IBaseView {
        fun showToast(content: String)
        fun getData(bean: StudiosBean)
    }

    interface Presenter : IBasePresenter<LabelView> {
        fun testDb()
        fun testPreference()
        fun testGetPresenter()
        fun requestNetwork()
    }

    interface Model {}

}
