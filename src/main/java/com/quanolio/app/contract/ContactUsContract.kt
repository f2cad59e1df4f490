package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView

/**
 * 契约类
 * @param View 基本视图
 * @param Presenter 基本Presenter
 * @param Model 基本Model
 */
interface ContactUsContract {
    //联系我们中间者
    interface Presenter : IBasePresenter<ContactUsView> {
        /**
         * Contract for the contact-us screen; the test methods only exercise local storage and the
         * database.
         */
        fun requestNetwork();
        //本地保存持久化存储
        fun testPreference();

        //本地获取持久化存储
        fun testGetPresenter();

        fun testDb();
    }

    //联系我们的器件
    interface Model {
    }

    //联系我们视图回调
    interface ContactUsView : IBaseView {
        /**
         * Called on the view once stored data has been read back.
         */
        fun testGetData();
    }
}
