/*
 * Maps a tier code or resolution string to a display label, so "HD" and "1080P" give the same
 * label; unknown keys get a fallback.
 */
package com.quanolio.app.utils

object ClarityUtil {
    fun getClarity(key: String): String {
        return when(key) {
            "HD" -> "超清 1080P"
            "SD" -> "高清 720P"
            "LD" -> "标清 540P"
            "FD" -> "标清 360P"

            "360P"-> "标清 360P"
            "540P"-> "标清 540P"
            "720P"-> "高清 720P"
            "1080P"-> "超清 1080P"
            else -> "超清"
        }
    }
}
