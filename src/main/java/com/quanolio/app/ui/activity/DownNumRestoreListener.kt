/*
 * When stored download records load, the whole list replaces the detail adapter's list and the
 * adapter redraws. A null list throws at the non-null assertion.
 */
package com.quanolio.app.ui.activity

import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo

class DownNumRestoreListener(private val runnable:DownNumRunnable):LoadDbDatasListener {
    override fun onLoadSuccess(infos: MutableList<AliyunDownloadMediaInfo>?) {
        runnable.activity.mDownDetailAdapter.allDownloadMediaInfo = infos!!
        runnable.activity.mDownDetailAdapter.notifyDataSetChanged()
    }

}
