/*
 * Links the settings screen to its presenter for user data, avatar upload, version check and
 * logout, with one view callback for each result. getToken returns a nullable String directly
 * instead of through the view.
 */
package com.quanolio.app.contract

import android.content.pm.PackageManager
import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.AddImageBean
import com.quanolio.app.bean.LogoutBean
import com.quanolio.app.bean.UserBean
import com.quanolio.app.bean.VersionBean

interface SettingContract {
    //设置的基本presenter发挥service作用
    interface Presenter : IBasePresenter<SettingView> {
        fun requestNetwork();
        fun getToken(): String?;
        fun addImage(path:String);
        fun getVersion();
        fun logout();
    }

    interface Model {
    }

    interface SettingView : IBaseView {
        fun getData(bean: UserBean);
        fun getImageResult(bean: AddImageBean)
        /**
         * The Throws annotation tells Java callers this method may throw
         * PackageManager.NameNotFoundException.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun getVersionResult(bean: VersionBean)
        fun getLogoutResult(bean: LogoutBean)
        fun showToast(content:String);
    }
}
