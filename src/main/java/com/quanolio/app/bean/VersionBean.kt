package com.quanolio.app.bean

/**
 * The latest app version as "x.y.z"; appUrl is the APK address the Java version reads.
 */
data class VersionBean(
    val version: String,
    @JvmField val appUrl: String
)
