/*
 * Loaded download records replace the adapter's allDownloadMediaInfo, and the whole list is
 * redrawn. A null list throws at the non-null assertion.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo

class MyDownloadInfoCompletionListener(private val activity: DetailActivity):
    LoadDbDatasListener {
    override fun onLoadSuccess(infos: MutableList<AliyunDownloadMediaInfo>?) {
        activity.mDownDetailAdapter.allDownloadMediaInfo = infos!!
        activity.mDownDetailAdapter.notifyDataSetChanged()
    }
}
