/*
 * Handles login by SMS code: sendCode and codeVerify on the presenter report back through
 * getSendCodeResult and getCodeVerifyResult. Verifying needs the code together with the phone
 * number it was sent to.
 */
package com.quanolio.app.contract

import com.quanolio.app.base.IBasePresenter
import com.quanolio.app.base.IBaseView
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.VerificationCodeBean

interface LoginContract {
    /*
    *  presenter中间者
     * */
    interface Presenter : IBasePresenter<LoginView> {
        fun testPreference()
        fun sendCode(phone: String)
        fun codeVerify(code: String, phone: String)
    }


    interface LoginView : IBaseView {
        fun getSendCodeResult(codeBean: VerificationCodeBean)
        fun getCodeVerifyResult(verifyBean: LoginResultBean)
    }

    interface Model {

    }
}
