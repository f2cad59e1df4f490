/*
 * Turns the login layout into an invite-code form by hiding the verification code, agreement and
 * phone rows, showing the invite field and relabelling the button. Tapping the button sends the
 * typed invite code and the "mobile" intent extra to register. A response code of 1000 means
 * success: the access and refresh tokens are saved, getUser is started and the main page opens.
 * getUser then stores profile fields through SpUtil when its own request completes.
 */
package com.quanolio.app.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quanolio.app.R
import com.quanolio.app.ioMain
import com.quanolio.app.ui.activity.MainPageActivity
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.ClearEditText
import com.quanolio.app.widget.OneClickListener
import com.welvanex.jupai.net.NetWork
import okhttp3.MultipartBody

class InviteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_verification_code).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_agreement).visibility = View.INVISIBLE
        findViewById<ClearEditText>(R.id.et_phone).visibility = View.GONE
        findViewById<ClearEditText>(R.id.et_invite).visibility = View.VISIBLE
        findViewById<ClearEditText>(R.id.et_invite).inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        findViewById<TextView>(R.id.login_tv).text = "提交"
        findViewById<FrameLayout>(R.id.fl_back).setOnClickListener { onBackPressed() }
        // Read once, when the view is set up, and reused on every submit.
        val mobile = intent.getStringExtra("mobile")
        //region 登陆事件
        findViewById<FrameLayout>(R.id.login_card).setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View) {
                val invite = findViewById<ClearEditText>(R.id.et_invite).text.toString()
                // Only an empty string is rejected, so input made only of spaces is still sent.
                if (invite.isEmpty()) {
                    ToastUtil.showShort(this@InviteActivity, "请填写邀请码")
                    return
                }
                val body: MultipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("invite_code", invite)
                    .addFormDataPart("mobile", mobile)
                    .build()
                LogUtil.i("InviteActivity register")
                NetWork.service.register(body).ioMain().subscribe({
                    // Any code other than 1000 only shows the server's message and leaves the user
                    // on this screen.
                    if (it.code != 1000) {
                        ToastUtil.showShort(this@InviteActivity, it.message)
                    } else {
                        SpUtil.getInstance().editToken(it.access_token)
                        SpUtil.getInstance().editString("refresh_token", it.refresh_token)
                        // The user request is asynchronous, so the main page can open before the
                        // profile values are saved.
                        getUser("Bearer " + it.access_token)
                        val intent = Intent(
                            this@InviteActivity,
                            MainPageActivity::class.java
                        )
                        // With these flags, an existing MainPageActivity in the task has the
                        // activities above it cleared and receives the intent itself rather than
                        // being recreated.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }
                }, { LogUtil.e(it.message.toString()) })
            }
        })
        //endregion
    }

    fun getUser(accessToken: String) {
        NetWork.service.getUser().ioMain().subscribe({
            // Each field goes to its own key, and the phone number is stored under the same
            // "mobile" key this screen read from the intent.
            SpUtil.getInstance().editInt("userId", it.id)
            SpUtil.getInstance().editString("mobile", it.mobile)
            SpUtil.getInstance().editBoolean("allow_gms_display", it.allow_gms_display)
            SpUtil.getInstance().editBoolean("allow_gms_download", it.allow_gms_download)
            SpUtil.getInstance().editString("clarity", it.clarity)
        }, {
            // Only the cause is logged, so an error with no cause is written as "null".
            LogUtil.e(it.cause.toString())
        })
    }
}
