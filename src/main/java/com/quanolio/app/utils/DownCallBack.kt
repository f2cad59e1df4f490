/*
 * Listener for DownloadUtil, which reports progress, the fetched text, or an error message that
 * may be null.
 */
package com.quanolio.app.utils

interface DownCallBack {
    fun onProgress(progress: Int)
    fun onFinish(content: String)
    fun onError(msg: String?)
}
