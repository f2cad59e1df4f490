/*
 * Callback to start a download for a video id at a given position.
 */
package com.quanolio.app.utils

interface OnDownloadClickListener {
    fun onStart(video_id: String,position: Int)
}
