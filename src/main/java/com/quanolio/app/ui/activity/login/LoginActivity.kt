/*
 * Drives a phone-number login screen that asks the presenter for a verification code, runs a
 * one-second resend countdown, and submits the number and code for verification. Clicks on the
 * send, login and two agreement labels go through one listener; the presenter reports back through
 * getSendCodeResult and getCodeVerifyResult, which branch on numeric result codes. The agreement
 * labels download a document on a worker thread and show its text in a dialog, using a bundled
 * asset text if the download reports an error. Leaving, by the back arrow or the system back
 * action, clears NetWork.isLogin and returns to the main page.
 */
package com.quanolio.app.ui.activity.login

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.bean.LoginResultBean
import com.quanolio.app.bean.VerificationCodeBean
import com.quanolio.app.contract.LoginContract
import com.quanolio.app.presenter.LoginPresenter
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.utils.DownCallBack
import com.quanolio.app.utils.DownloadUtil
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.welvanex.jupai.net.NetWork
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.LoginView {

    override fun initPresenter() {
        mPresenter = LoginPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        // Called first in initView, before any click listener is attached.
        mPresenter.testPreference()
        fl_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        send_code_card.setOnClickListener(mOnClickListener)
        login_card.setOnClickListener(mOnClickListener)
        tv_xuke.setOnClickListener(mOnClickListener)
        tv_yinsi.setOnClickListener(mOnClickListener)
    }

    // Seconds left on the resend countdown, shared by the runnable and getSendCodeResult; the
    // runnable puts it back to 60 when the countdown ends, so the next successful send starts a
    // full count.
    public var time = 60
    // Created with no looper argument, so it posts to the looper of the thread that builds the
    // activity.
    val handler = Handler()
    // One tick of the countdown, reposting itself every 1000 ms. Starting from 60, the first tick
    // shows 59 seconds and the tick after the one showing 0 takes time to -1, which enables the
    // button again, shows the resend text and resets time.
    private val runnable = object : Runnable {
        override fun run() {
            time--
            if (time == -1) {//到时间
                send_code_card.isEnabled = true
                send_code_tv.text = "重新获取"
                time = 60
            } else {
                send_code_card.isEnabled = false
                send_code_tv.text = time.toString() + "秒"
                if (time >= 0) {
                    handler.postDelayed(this, 1000)
                }
            }

        }
    }


    // Every clickable view in initView except the back arrow shares this listener, which
    // dispatches on the view id.
    private val mOnClickListener = object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
            //验证码
                R.id.send_code_card -> {
                    val phoneNum = et_phone.text.toString()
                    if (phoneNum.isEmpty() || phoneNum.length < 11) {
                        ToastUtil.showShort(this@LoginActivity, "请填写正确的手机号")
                        return
                    }
                    // Disabled before the request so it cannot be sent twice; only result code
                    // 1006 or the end of the countdown enables it again.
                    send_code_card.isEnabled = false
                    mPresenter.sendCode(phoneNum)
                }
            //登陆
                R.id.login_card -> {
                    val phoneNum = et_phone.text.toString()
                    // Only a lower bound on length is checked, so a 12-digit or non-numeric entry
                    // still goes to the presenter.
                    if (phoneNum.isEmpty() || phoneNum.length < 11) {
                        ToastUtil.showShort(this@LoginActivity, "请填写正确的手机号")
                        return
                    }
                    val typeCode = et_verification_code.text.toString()
                    if (typeCode.isEmpty() || typeCode.length < 4) {
                        ToastUtil.showShort(this@LoginActivity, "请填写正确的验证码")
                        return
                    }
                    // The presenter's verification key must be non-empty before codeVerify is
                    // called; if not, the user is asked to request a code first.
                    if (mPresenter.mVerificationKey.isNullOrEmpty()) {
                        ToastUtil.showShort(this@LoginActivity, "请先发送验证码")
                        return
                    }
                    mPresenter.codeVerify(typeCode, phoneNum)

                }
            //许可协议
                R.id.tv_xuke -> {
                    //界面弹窗效果
                    val contentView = LayoutInflater.from(this@LoginActivity).inflate(R.layout.dialog_web, null, false)
                    val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
                    val flClose = contentView.findViewById<FrameLayout>(R.id.fl_close)


                    val down = DownloadUtil(object : DownCallBack {
                        override fun onProgress(progress: Int) {
                            //这里也可以让一个progressbar显示下载的状态
                        }

                        // The dialog is created and shown only when the download reports success
                        // or failure; with neither, nothing appears.
                        override fun onFinish(content: String) {
                            tvContent.text = content
                            val dialog = MaterialDialog.Builder(this@LoginActivity)
                                    .customView(contentView, true)
                                    .show()
                            // The close listener is attached after show() so it can dismiss this
                            // particular dialog.
                            flClose.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    dialog.dismiss()
                                }
                            })
                        }

                        override fun onError(msg: String?) {
                            // If the download fails, the text is read from a bundled asset
                            // instead, and the same dialog is shown.
                            tvContent.text = FileUtil.getInstance().readAssetsTxt(this@LoginActivity, "许可协议")
                            val dialog = MaterialDialog.Builder(this@LoginActivity)
                                    .customView(contentView, true)
                                    .show()
                            flClose.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    dialog.dismiss()
                                }
                            })
                        }
                    })
                    // execute runs on a new thread, so the download does not block the click
                    // handler.
                    object : Thread() {
                        override fun run() {
                            down.execute("https://files.example/uploadFile/file/activity/服务协议-0818.docx")
                        }
                    }.start()
                }
            //隐私
                R.id.tv_yinsi -> {
                    //界面弹窗效果
                    val contentView = LayoutInflater.from(this@LoginActivity).inflate(R.layout.dialog_web, null, false)
                    val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
                    val flClose = contentView.findViewById<FrameLayout>(R.id.fl_close)
                    // Same flow as the licence branch, but with the privacy document and its own
                    // asset fallback.
                    val down = DownloadUtil(object : DownCallBack {
                        override fun onProgress(progress: Int) {
                            //这里也可以让一个progressbar显示下载的状态
                        }

                        override fun onFinish(content: String) {
                            tvContent.text = content
                            val dialog = MaterialDialog.Builder(this@LoginActivity)
                                    .customView(contentView, true)
                                    .show()
                            flClose.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    dialog.dismiss()
                                }
                            })
                        }

                        override fun onError(msg: String?) {
                            tvContent.text = FileUtil.getInstance().readAssetsTxt(this@LoginActivity, "隐私保护指引")
                            val dialog = MaterialDialog.Builder(this@LoginActivity)
                                    .customView(contentView, true)
                                    .show()
                            flClose.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    dialog.dismiss()
                                }
                            })
                        }
                    })
                    object : Thread() {
                        override fun run() {
                            down.execute("https://files.example/uploadFile/file/activity/隐私政策-0818.docx")
                        }
                    }.start()

                }
            }
        }
    }

    // Codes other than 1000 and 1006 do nothing, so the send button stays disabled.
    override fun getSendCodeResult(codeBean: VerificationCodeBean) {
        when (codeBean.code) {

            1000 -> {//成功
                //成功需要计时
                handler.postDelayed(runnable, 50)
                ToastUtil.showShort(this@LoginActivity, "验证码发送成功，请注意查收")
            }
            1006 -> {//发送失败
                send_code_card.isEnabled = true
                ToastUtil.showShort(this@LoginActivity, codeBean.message)
            }

        }
    }

    override fun getCodeVerifyResult(verifyBean: LoginResultBean) {

        when (verifyBean.code) {

            1000 -> {//成功
                val intent = Intent(this, MainPageActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing main page instance in the task and
                // closes the activities above it; finish() also ends this screen itself.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }
            1001, 1002 -> {
                ToastUtil.showShort(this, verifyBean.message)
            }
            1005 -> {//手机号不存在
                // Code 1005 opens the invite screen with the typed number as the "mobile" extra;
                // this screen is not finished, so returning from there lands back here.
                val intent = Intent(this, InviteActivity::class.java)
                intent.putExtra("mobile", et_phone.text.toString())
                startActivity(intent)
            }
            else -> {
                ToastUtil.showShort(this, verifyBean.message)
            }

        }
    }

    // Does not call super, so back never simply pops this activity; it always navigates to the
    // main page with the tab id in "chooseId". If the main page is already below this screen,
    // CLEAR_TOP closes this screen.
    override fun onBackPressed() {
        // Set before navigating, so the main page starts in the logged-out state.
        NetWork.isLogin = false
        val intent = Intent(this, MainPageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("chooseId", R.id.main_rb)
        startActivity(intent)
    }
}
