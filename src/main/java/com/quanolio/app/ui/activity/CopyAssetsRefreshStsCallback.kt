/*
 * Answers the download manager's STS refresh request by logging it and returning a new VidSts with
 * nothing set, whatever vid, quality or format is asked for.
 */
package com.quanolio.app.ui.activity

import com.aliyun.player.source.VidSts
import com.aliyun.vodplayerview.listener.RefreshStsCallback
import com.quanolio.app.utils.LogUtil

object CopyAssetsRefreshStsCallback : RefreshStsCallback {

    override fun refreshSts(
        vid: String?,
        quality: String?,
        format: String?,
        title: String?,
        isEncrypted: Boolean
    ): VidSts {
        LogUtil.i("detaiActivity downloadManager RefreshStsCallback ")
        return VidSts()
    }


}
