/*
 * Stores the view given to attachView(). Reading mView before that throws, since it is lateinit.
 */
package com.quanolio.app.base

import com.quanolio.app.model.db.AppDbHelper
import com.quanolio.app.model.db.DbHelper
import com.quanolio.app.model.preference.AppPreferenceHelper
import com.quanolio.app.model.preference.PreferenceHelper

/**
 * Holds the attached view; mDataManager does what model/db and model/preference do.
 */
open class BasePresenter<V : IBaseView> : IBasePresenter<V> {
    lateinit var mView: V

    /**
     * Each presenter builds its own object, forwarding AppDbHelper calls to a new DbHelper and
     * AppPreferenceHelper calls to a new PreferenceHelper.
     */
    val mDataManager: DataManager = object : DataManager, AppDbHelper by DbHelper(), AppPreferenceHelper by PreferenceHelper() {}

    interface DataManager : AppDbHelper, AppPreferenceHelper

    override fun attachView(view: V) {
        mView = view
    }
}
