/*
 * Builds a VidSts for a download record from fresh STS credentials. Its vid comes from the record,
 * and its region, key pair and security token come from the bean. It then asks the download
 * manager to prepare the record again, passing 0 as the second argument.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.quanolio.app.bean.StsInfoBean

import io.reactivex.functions.Consumer

class StsRefreshConsumer(private val activity:DetailActivity, private val info:AliyunDownloadMediaInfo):
    Consumer<StsInfoBean> {
    override fun accept(bean: StsInfoBean?) {
        val downloadManager = activity.downloadManager
        //实现刷新sts
        if (downloadManager != null) {
            val vidSts: VidSts = VidSts()
            vidSts.setVid(info.getVid())
            vidSts.setRegion(bean!!.region)
            vidSts.setAccessKeyId(bean.accessKeyId)
            vidSts.setAccessKeySecret(bean.accessKeySecret)
            vidSts.setSecurityToken(bean.securityToken)
            val vidPlayerConfigGen = VidPlayerConfigGen()
            // The HLS URI token goes into a VidPlayerConfigGen attached as the play config, not
            // onto VidSts directly.
            vidPlayerConfigGen.setMtsHlsUriToken(bean.mtsHlsUriToken)
            vidSts.setPlayConfig(vidPlayerConfigGen)
            // The record object is changed in place, so any other holder of it sees the new
            // VidSts.
            info.setVidSts(vidSts)
            downloadManager?.prepareDownloadByQuality(
                info,
                0
            )
        }
    }
}
