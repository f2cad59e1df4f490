/*
 * Receives STS info after a quality click, logs its mtsHlsUriToken and stores it under
 * MtsHlsUriToken. It then has the player view select the track captured when the user clicked. A
 * null bean throws at the non-null assertion before anything is stored.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.quanolio.app.R
import com.quanolio.app.bean.StsInfoBean
import com.quanolio.app.utils.LogUtil
import com.quanolio.app.utils.SpUtil

import io.reactivex.functions.Consumer

class QualityStsConsumer(private val listener:QualityClickListener,private val qualityTrackInfo: TrackInfo):
    Consumer<StsInfoBean> {
    override fun accept(bean: StsInfoBean?) {
        LogUtil.i("OnQualityClickListener "+bean!!.mtsHlsUriToken)
        SpUtil.getInstance().editString("MtsHlsUriToken",bean.mtsHlsUriToken)
        listener.activity.findViewById<AliyunVodPlayerView>(R.id.mAliyunVodPlayerView).selectTrack(
            qualityTrackInfo
        )
    }
}
