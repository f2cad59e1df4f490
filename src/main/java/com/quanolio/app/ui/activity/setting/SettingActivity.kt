/*
 * Lets the user change their avatar and nickname. The avatar flow starts at the gallery picker
 * opened from fl_user, passes through onActivityResult and ends in addImage, which uploads the
 * compressed image as a multipart form and shows the returned path. The nickname is loaded from
 * getUser on every onResume, so it refreshes after returning from NickNameActivity. Editing it in
 * place and confirming sends editUser("name", ...) and closes the screen on success. Network
 * failures end in a toast with the error message.
 */
package com.quanolio.app.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.quanolio.app.R
import com.quanolio.app.base.BaseActivity
import com.quanolio.app.contract.ContactUsContract
import com.quanolio.app.ioMain
import com.quanolio.app.presenter.ContactUsPresenter
import com.quanolio.app.utils.FileUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.GlideEngine
import com.welvanex.jupai.net.NetWork
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.functions.Consumer
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SettingActivity : BaseActivity<ContactUsPresenter>(),ContactUsContract.ContactUsView {
    override fun initPresenter() {
        this.mPresenter = ContactUsPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.bar_title).text ="设置"

        findViewById<View>(R.id.back_btn).setOnClickListener { this@SettingActivity.onBackPressed() }

        val url = intent.getStringExtra("avatar")
        // The avatar URL comes from the launching intent, and head_default is shown while it
        // loads.
        Glide.with(this@SettingActivity).load(url).placeholder(R.drawable.head_default).into(findViewById<CircleImageView>(R.id.iv_user))

        findViewById<FrameLayout>(R.id.fl_user).setOnClickListener {
            // Single-image selection with the camera allowed and compression on. The compressed
            // file is saved under FileUtil's compressPath, and the result returns to
            // onActivityResult with request code CHOOSE_REQUEST.
            PictureSelector.create(this@SettingActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".JPEG")
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(FileUtil.getInstance().compressPath)
                .minimumCompressSize(100)
                .sizeMultiplier(0.5f)
                .glideOverride(50, 50)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener {
            val intent = Intent(this@SettingActivity, NickNameActivity::class.java)
            // The name is passed as currently displayed. The updated name is not read back as a
            // result; onResume fetches it again.
            intent.putExtra("name",findViewById<TextView>(R.id.tv_set_name).text.toString())
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_set_name).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // A hardware Enter key is treated the same way as IME_ACTION_DONE.
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Nothing is sent until the user confirms. Cancelling leaves the edited text
                    // on screen unsaved.
                    MaterialDialog.Builder(this@SettingActivity)
                        .title("是否保存昵称？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(this@SettingActivity.resources.getColor(R.color.color_4c))
                        .negativeColor(this@SettingActivity.resources.getColor(R.color.color_4c))
                        .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->  run{
                            // The text is read when the positive button is pressed, and on success
                            // the screen closes through onBackPressed.
                            ioMain(NetWork.service.editUser("name",findViewById<TextView>(R.id.tv_set_name).text.toString()))
                                .subscribe(Consumer { onBackPressed() },
                                    Consumer { ToastUtil.showShort(this@SettingActivity, it.message.toString()) })
                        } })
                        .show()

                    // Returning true consumes the action, while any other action returns false and
                    // is left to default handling.
                    return true
                }

                return false
            }
        })
    }

    override fun testGetData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks keep a cancelled picker or another request code from reaching the upload.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            // 图片选择结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // Selection is SINGLE with maxSelectNum(1), so index 0 is the chosen image.
            // compressPath is used because compress(true) was requested.
            val media = selectList[0]

            val picUrl = media.compressPath
            addImage(picUrl)
        }
    }

    private fun addImage(path:String){
        val file = File(path)
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type","avatar")
            .addFormDataPart("image",file.name,
                RequestBody.create(MediaType.parse("image/*"), file))
            .build()
        ioMain(NetWork.service.addImage(requestBody))
            .subscribe(Consumer {
                // The avatar is reloaded from the path in the upload response, not from the local
                // file.
                Glide.with(this@SettingActivity).load(it.path).placeholder(R.drawable.head_default).into(findViewById<CircleImageView>(R.id.iv_user))
            },
                Consumer { ToastUtil.showShort(this@SettingActivity, it.message.toString()) })
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first start, after initView, so the shown name always comes from the
        // server.
        ioMain(NetWork.service.getUser()).subscribe(Consumer { findViewById<TextView>(R.id.tv_set_name).text = it.name },
            Consumer { ToastUtil.showShort(this@SettingActivity, it.message.toString()) })
    }

}
