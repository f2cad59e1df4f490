/*
 * Handles a quality choice in three steps. It sets the selectTrack flag, posts a multipart form to
 * the STS endpoint, and passes the chosen track to QualityStsConsumer. A null track throws at the
 * non-null assertion before the request is subscribed.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.vodplayerview.view.quality.QualityView
import com.quanolio.app.ioMain
import com.quanolio.app.utils.SpUtil
import com.welvanex.jupai.net.NetWork
import io.reactivex.functions.Consumer

import okhttp3.MultipartBody

class QualityClickListener(val activity: DetailActivity): QualityView.OnQualityClickListener {
    override fun onQualityClick(info: TrackInfo?) {
        //设置清晰度

        SpUtil.getInstance().editBoolean("selectTrack", true)
        // The form holds one field, source, set to "switch".
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("source", "switch")
            .build()
        // The track is switched only after the STS call succeeds; a failure is shown as a toast.
        NetWork.service.getStsInfo(requestBody).ioMain().subscribe(
                QualityStsConsumer(
                    this,
                    info!!
                ),
                Consumer { activity.showToast(it.message.toString()) }
        )
    }
}
