/*
 * Displays a poster whose URL arrives in the intent and lets the user share it to a chat session
 * or a timeline, or save it through ShareUtil. The poster is loaded twice: once into the image
 * view, and once into a Bitmap field that the share and save actions read. The activity subscribes
 * on the default EventBus to share SDK responses and shows a toast when a send fails. When it is
 * destroyed, it re-posts the last response it received.
 */
package com.quanolio.app.ui.activity.main

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanolio.app.R
import com.quanolio.app.utils.ShareUtil
import com.quanolio.app.utils.ToastUtil
import com.quanolio.app.widget.OneClickListener
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.android.synthetic.main.activity_poster_share.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PosterShareActivity : AppCompatActivity() {

    private var poster=""
    private var acId = 0
    /**
     * Stays null until the second Glide load reaches onResourceReady, so a click before then
     * passes null to ShareUtil.
     */
    private var bitmap: Bitmap? = null
    private var mBaseResp:BaseResp?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poster_share)
        EventBus.getDefault().register(this)
        poster = intent.getStringExtra("poster")
        acId = intent.getIntExtra("ac_id", 0)
        Glide.with(this).asBitmap().load(poster).into(iv_poster)
        iv_back.setOnClickListener { onBackPressed() }
        ll_poster_session.setOnClickListener(mClickListener)
        ll_poster_timeline.setOnClickListener(mClickListener)
        ll_save_camera.setOnClickListener(mClickListener)
        Glide.with(this).asBitmap()
            .load(poster)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmap = resource
                }
            })
    }
    /**
     * Runs on the main thread, so the toast can be shown directly. Every response is stored, but
     * only send-message responses are checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(baseResp: BaseResp){
        mBaseResp = baseResp
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) showToast("分享失败")
        }
    }

    /**
     * One listener serves all three rows. The view id picks the session scene, the timeline scene
     * or the save action, and any other id does nothing.
     */
    private val mClickListener = object : OneClickListener() {
        override fun onSingleClick(v: View?) {
            when(v?.id){
                R.id.ll_poster_session -> ShareUtil.shareImage(this@PosterShareActivity,bitmap,SendMessageToWX.Req.WXSceneSession)
                R.id.ll_poster_timeline -> ShareUtil.shareImage(this@PosterShareActivity,bitmap,SendMessageToWX.Req.WXSceneTimeline)
                R.id.ll_save_camera -> ShareUtil.saveBitmap(this@PosterShareActivity, bitmap, "夺金海报.jpg")
            }
        }
    }

    private fun showToast(content:String) = ToastUtil.showShort(this,content)

    override fun onDestroy() {
        super.onDestroy()
        // Posting happens before unregistering, so the stored response reaches every subscriber
        // registered at that moment, this activity included.
        mBaseResp?.let { EventBus.getDefault().post(mBaseResp) }
        EventBus.getDefault().unregister(this)
    }
}
