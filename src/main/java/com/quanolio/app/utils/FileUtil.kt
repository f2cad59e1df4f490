package com.quanolio.app.utils

import android.content.Context
import com.quanolio.app.NewVideoApp
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

/**
 * App folders (player cache, downloads, compressed images) and small text helpers.
 */
class FileUtil private constructor() {
    companion object {
        private val instance = FileUtil()

        @JvmStatic
        fun getInstance(): FileUtil = instance
    }

    /** Where PictureSelector writes compressed images. */
    val compressPath: String
        get() = dir(NewVideoApp.context.cacheDir, "compress")

    private fun dir(parent: File, name: String): String {
        val file = File(parent, name)
        // mkdirs returns false when the folder already exists. The path is returned either way.
        file.mkdirs()
        return file.path
    }

    /** The player cache folder of one user. */
    fun getCachePath(context: Context?, userId: String): String {
        // context must not be null, or !! throws. userId becomes a subfolder, e.g. "cache/42".
        return dir(context!!.cacheDir, "cache/$userId")
    }

    /** The download folder of one user. */
    fun getDownPath(context: Context, userId: String): String {
        // Under filesDir, so downloads stay until the app data is cleared, unlike the cache
        // folder, which the system may empty.
        return dir(context.filesDir, "download/$userId")
    }

    /** The text of assets/<name>.txt. */
    fun readAssetsTxt(context: Context, name: String): String =
        context.assets.open("$name.txt").bufferedReader().use { it.readText() }

    /**
     * toByteArray encodes as UTF-8.
     */
    fun StringToIS(content: String): InputStream = ByteArrayInputStream(content.toByteArray())
}
