/*
 * Stored download records passed in replace the detail adapter's list, followed by a full redraw.
 * A null list throws at the non-null assertion.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo

class MyDownloadInfoPreparedListener(private val activity: DetailActivity):
    LoadDbDatasListener {
    override fun onLoadSuccess(infos: MutableList<AliyunDownloadMediaInfo>?) {
        activity.mDownDetailAdapter.allDownloadMediaInfo = infos!!
        activity.mDownDetailAdapter.notifyDataSetChanged()
    }
}
