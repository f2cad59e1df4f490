package com.quanolio.app.utils

import java.net.URL

/**
 * getFileStream blocks on the network and holds the whole body in memory.
 */
object FormatTools {
    /**
     * The bytes behind an image address (read on the caller's thread).
     */
    fun getFileStream(url: String): ByteArray = URL(url).openStream().use { it.readBytes() }
}
