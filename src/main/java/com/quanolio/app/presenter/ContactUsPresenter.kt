/*
 * Presenter whose methods only forward. requestNetwork calls straight back into the view's
 * testGetData, the preference and database calls go to mDataManager, and testGetPresenter only
 * logs. mView and mDataManager come from BasePresenter.
 */
package com.quanolio.app.presenter

import android.util.Log
import com.quanolio.app.base.BasePresenter
import com.quanolio.app.contract.ContactUsContract

/**
 * The settings screens that use it (SettingActivity, PlayAndDownActivity) make their requests
 * themselves.
 */
class ContactUsPresenter : BasePresenter<ContactUsContract.ContactUsView>(), ContactUsContract.Presenter {
    override fun requestNetwork() {
        mView.testGetData()
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }

    override fun testGetPresenter() {
        Log.d("mPrint", "我是P层的引用")
    }

    override fun testDb() {
        mDataManager.testDb()
    }
}
