/*
 * Redeems a voucher code typed by the user. An empty field only shows a prompt; otherwise
 * couponVerify posts the code as the multipart form field "code" and reacts to the reply. On
 * status "success" it opens TicketActivity and closes this screen, on any other status it shows
 * the server message, and on a request error it shows the error's message. Going back also hides
 * the soft keyboard.
 */
package com.quanolio.app.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.quanolio.app.R
import com.quanolio.app.ioMain
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.welvanex.jupai.net.NetWork

import kotlinx.android.synthetic.main.activity_exchange.*

import okhttp3.MultipartBody

class ExchangeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)
        bar_title.text = "兑换中心"
        back_btn.setOnClickListener {
            onBackPressed()
        }
        btn_exchange.setOnClickListener(object : OneClickListener() {
            override fun onSingleClick(v: View?) {
                val code = et_exchange.text.toString()
                if (code.isEmpty()) {
                    ToastUtil.showShort(this@ExchangeActivity, "请输入兑换码")
                } else {
                    couponVerify(code)
                }
            }
        })

    }

    private fun couponVerify(code: String) {
        val params =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", code).build()
        NetWork.service.couponVerify(params).ioMain()
            .subscribe({
                when (it.status) {
                    "success" -> {
                        ToastUtil.showShort(this, "影券兑换成功")
                        startActivity(Intent(this, TicketActivity::class.java))
                        // onBackPressed is used rather than finish so the override below also
                        // hides the keyboard after the ticket screen is opened.
                        onBackPressed()
                    }
                    else -> {
                        ToastUtil.showShort(this, it.message)
                    }
                }
            }, {
                ToastUtil.showShort(this, it.message.toString())
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden with the input field's window token after the superclass has
        // handled the back press.
        hideKeyboard(et_exchange)
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Checks isActive first so the hide call is skipped when the input method is not active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.applicationWindowToken, 0) //强制隐藏键盘
        }
    }
}
