/*
 * Shows and edits the user's playback and download preferences: two on/off switches and a video
 * clarity choice. Starting values come from intent extras. Every change the user makes goes
 * through editUser, which sends one key/value pair to the server and, on success, copies the
 * returned user fields into SpUtil. The clarity picker works on two index-aligned lists: it shows
 * a label from one and sends the code at the same index from the other.
 */
package com.quanolio.app.ui.activity.setting

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.contract.ContactUsContract
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.ContactUsPresenter
import com.quanolio.app.utils.ClarityUtil
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil
import com.quanolio.app.utils.ToastUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

class PlayAndDownActivity :BaseActivity<ContactUsPresenter>(), ContactUsContract.ContactUsView{
    override fun initPresenter() {
        mPresenter = ContactUsPresenter()
    }

    override fun testGetData() {
    }

    override fun initView() {
        findViewById<TextView>(R.id.bar_title).text ="播放及下载"
        findViewById<View>(R.id.back_btn).setOnClickListener { this@PlayAndDownActivity.onBackPressed() }

        val allowGmsDisplay = intent.getBooleanExtra("allow_gms_display",false)
        val allowGmsDownload = intent.getBooleanExtra("allow_gms_download",false)
        val clarity = intent.getStringExtra("clarity")
        // The checked state is set before the listeners below are attached, so filling in the
        // starting values sends no editUser request. If these lines moved after the listeners,
        // each saved value would be posted back when the screen opens.
        findViewById<Switch>(R.id.switch_allow_gms_display).isChecked = allowGmsDisplay
        findViewById<Switch>(R.id.switch_allow_gms_download).isChecked = allowGmsDownload
        findViewById<TextView>(R.id.tv_clarity).text = ClarityUtil.getClarity(clarity)
        findViewById<Switch>(R.id.switch_allow_gms_display).setOnCheckedChangeListener { switch, isChecked ->
            run {
                // Switch state goes to the server as the string "1" or "0", not as a boolean.
                editUser("allow_gms_display",if (isChecked) "1" else "0")
            }
        }
        findViewById<Switch>(R.id.switch_allow_gms_download).setOnCheckedChangeListener { switch, isChecked ->
            run {
                editUser("allow_gms_download",if (isChecked) "1" else "0")
            }
        }
        findViewById<FrameLayout>(R.id.fl_clarity).setOnClickListener {

            // The picker opens on the row whose label equals the current text of tv_clarity, and
            // indexOf gives -1 when that text matches no entry.
            val pvOptions = OptionsPickerView.Builder(this@PlayAndDownActivity, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) { //返回的分别是三个级别的选中位置
                    // options1 is the picked row: for example, options1 = 2 shows "高清 720P" and
                    // sends "SD", the entry at index 2 of qualityList.
                    findViewById<TextView>(R.id.tv_clarity).text = clarityList[options1]
                    editUser("clarity",qualityList[options1])
                }
            }).setDividerColor(Color.BLACK)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSelectOptions(clarityList.indexOf(findViewById<TextView>(R.id.tv_clarity).text.toString()))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build()
            pvOptions.setPicker(clarityList)
            pvOptions.show()
        }
    }

    /**
     * The cache is written only in the success callback, and from the user object the server
     * returns rather than from key and value, so the local values follow what the server stored.
     * On error only a toast with the message is shown.
     */
    fun editUser(key:String,value:String){
        ioMain(NetWork.service.editUser(key,value))
            .subscribe(Consumer {
                LogUtil.i("$key 修改为$value")
                val sp = SpUtil.getInstance()
                sp.editInt("userId", it.id)
                sp.editString("mobile", it.mobile)
                sp.editBoolean("allow_gms_display",it.allow_gms_display)
                sp.editBoolean("allow_gms_download",it.allow_gms_download)
                sp.editString("clarity",it.clarity)
            },Consumer {
                ToastUtil.showShort(this@PlayAndDownActivity, it.message.toString())
            })
    }

    /**
     * This list is read by index together with clarityList, so both lists must keep the same
     * length and order. Both are initialized at construction, before any picker callback can run.
     */
    private val qualityList = listOf("FD","LD","SD","HD")
    private val clarityList = listOf("流畅 360P","标清 540P","高清 720P","超清 1080P")

    override fun getLayoutId(): Int {
        return R.layout.activity_play_and_down
    }



}
