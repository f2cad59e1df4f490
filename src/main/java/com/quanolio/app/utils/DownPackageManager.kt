package com.quanolio.app.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object DownPackageManager {
    /**
     * Hands the APK to the system download manager; it lands in Downloads as <packageName>.apk.
     */
    fun downLodeApk(context: Context, url: String, packageName: String) {
        // Returns at once. The system runs the download, and its notification stays after
        // completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$packageName.apk")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
