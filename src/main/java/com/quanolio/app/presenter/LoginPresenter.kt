/*
 * Runs the phone-code login in two steps. sendCode requests a code and stores the returned key.
 * codeVerify then sends that key with the user's code and, on success, saves the tokens and loads
 * the user's profile into shared preferences. sendCode must succeed before codeVerify is called,
 * because codeVerify reads the key that only sendCode's success handler stores. On a failed
 * request, each step still reports to the view by building a local result bean that carries the
 * error message.
 */
package com.quanolio.app.presenter

import com.quanolio.app.base.BasePresenter
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.VerificationCodeBean
import com.quanolio.app.common.StatusBean
import com.quanolio.app.contract.LoginContract
import com.quanolio.app.ioMain
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import okhttp3.MultipartBody

class LoginPresenter : BasePresenter<LoginContract.LoginView>(), LoginContract.Presenter {
    /**
     * Null until a sendCode request succeeds, and replaced by each later success, so codeVerify
     * pairs the code with the most recent key.
     */
    var mVerificationKey:String? = null;

    override fun codeVerify(code: String, phone: String) {
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("verification_key", mVerificationKey)
            .addFormDataPart("verification_code", code).build()
        // A failed request reaches the view as a local result with code 1006 and the error
        // message, as in sendCode.
        ioMain(
            NetWork.service.codeVerify(multipartBody)
        )
            .subscribe(Consumer { loginResult ->
                if (loginResult.code == StatusBean.verifyCodeLogin) {
                    //登录成功
                    SpUtil.getInstance().editToken(loginResult.access_token)
                    SpUtil.getInstance().editString("refresh_token",loginResult.refresh_token);
                    // The profile request starts only after both tokens are saved.
                    getUser("Bearer "+loginResult.access_token)

                } else {
                    //登录失败
                    LogUtil.e("登录失败："+loginResult.code)
                }

                // Runs for matching and non-matching codes alike, so the view gets every server
                // reply and not just successful ones.
                mView.getCodeVerifyResult(loginResult)
            }, Consumer {
                mView.getCodeVerifyResult(LoginResultBean(1006, it.message.toString(), "", 0, "", ""))
            })
    }

    override fun sendCode(phone: String) {
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("mobile", phone).build()
        ioMain(
            NetWork.service.verificationCodes(multipartBody)
        )
            .subscribe(Consumer { it ->
                mVerificationKey = it.key;
                // The key is stored before the view hears of the result, so a verify started from
                // this callback already finds it.
                mView.getSendCodeResult(it)
            },
                Consumer { it ->
                    mView.getSendCodeResult(
                        VerificationCodeBean(
                            StatusBean.sendCodeError,
                            0,
                            it.message.toString(),
                            "",
                            ""
                        )
                    )
                })
    }

    override fun testPreference() {
        mDataManager.testPreference()
    }

    /**
     * Copies the user's id, mobile, the two gms flags and clarity into preferences. A failure here
     * is only logged; the login result the view already received is unaffected.
     */
    private fun getUser(accessToken: String){
        LogUtil.i("login getUser")
        ioMain(NetWork.service.getUser())
            .subscribe(Consumer {
                val spUtil = SpUtil.getInstance();
                spUtil.editInt("userId",it.id);
                spUtil.editString("mobile",it.mobile);
                spUtil.editBoolean("allow_gms_display",it.allow_gms_display);
                spUtil.editBoolean("allow_gms_download",it.allow_gms_download);
                spUtil.editString("clarity",it.clarity);
            }, Consumer {
                LogUtil.e(it.cause.toString())
            })

    }

}
