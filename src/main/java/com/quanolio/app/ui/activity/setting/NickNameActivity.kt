/*
 * Lets the user edit their nickname: the current name arrives in the intent extra name, input
 * filters limit what can be typed, and saving asks for confirmation before the new name is sent.
 * On confirmation editUser is called with the field name and the entered text through ioMain.
 * Success closes the screen, and failure shows the error message as a toast.
 */
package com.quanolio.app.ui.activity.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.quanolio.app.R
import com.quanolio.app.bean.UserBean
import com.quanolio.app.ioMain
import com.quanolio.app.utils.EditTextUtil
import com.quanolio.app.utils.ToastUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_nick_name.*

class NickNameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name)
        bar_title.text = "昵称"
        tv_right.text = "保存"
        val name = intent.getStringExtra("name")
        et_name.setText(name)
        back_btn.setOnClickListener { onBackPressed() }

        val instance = EditTextUtil.getInstance()
        // The filters are installed after setText, so the name from the intent is shown as given
        // and only later edits pass through them.
        et_name.filters = arrayOf(instance.inputSpaceFilter, instance.inputSpeChatFilter)
        tv_right.setOnClickListener {
            // Only empty input is rejected here; any other text goes on to the confirmation
            // dialog.
            if (et_name.text.isNullOrEmpty()) {
                ToastUtil.showShort(this, "请填写昵称")
            } else {
                MaterialDialog.Builder(this)
                        .title("是否保存昵称？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(resources.getColor(R.color.color_4c))
                        .negativeColor(resources.getColor(R.color.color_4c))
                        .onPositive { dialog, which ->

                            NetWork.service
                                    .editUser("name", et_name.text.toString())
                                    .ioMain()
                                    .subscribe(Consumer<UserBean> {
                                        // Success just leaves the screen; the returned UserBean is
                                        // not used.
                                        onBackPressed()
                                    }, Consumer<Throwable> {
                                        // If message is null, toString makes the toast show the
                                        // word null.
                                        ToastUtil.showShort(this, it.message.toString())
                                    }
                                    )
                        }
                        .show()
            }
        }
    }
}
