package com.quanolio.app.utils

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a text document; execute blocks (call it off the main thread) and the callback runs on
 * the main thread.
 */
class DownloadUtil(private val callBack: DownCallBack) {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(url: String) {
        try {
            // A new OkHttpClient is made for every call. use closes the response on every path.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                // A non-2xx answer or a missing body goes to onError with the message "HTTP
                // <code>".
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code()}")
                val content = body.string()
                // The body is read on the calling thread. Only the callbacks are posted, and they
                // run in order: progress, then finish.
                handler.post {
                    callBack.onProgress(100)
                    callBack.onFinish(content)
                }
            }
        } catch (e: Exception) {
            // Every failure, including the HTTP one above, is reported on the main thread.
            handler.post { callBack.onError(e.message) }
        }
    }
}
