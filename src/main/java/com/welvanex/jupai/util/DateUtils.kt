package com.welvanex.jupai.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Formats a Unix time in seconds; an empty format means "yyyy-MM-dd HH:mm:ss".
     */
    fun timeStamp2Date(seconds: Long, format: String): String {
        val pattern = if (format.isEmpty()) "yyyy-MM-dd HH:mm:ss" else format
        // Seconds to milliseconds, e.g. 1 gives 1000. The output uses the device's default time
        // zone.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
    }
}
