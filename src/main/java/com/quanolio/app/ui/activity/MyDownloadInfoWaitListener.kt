/*
 * The loaded records are assigned to the detail adapter, which then refreshes all rows. A null
 * list throws at the non-null assertion.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo

class MyDownloadInfoWaitListener(private val activity: DetailActivity):
    LoadDbDatasListener {
    override fun onLoadSuccess(infos: MutableList<AliyunDownloadMediaInfo>?) {
        activity.mDownDetailAdapter.allDownloadMediaInfo = infos!!
        activity.mDownDetailAdapter.notifyDataSetChanged()
    }
}
