/*
 * Immutable record pairing a video id with a file string and a fractional duration.
 */
package com.quanolio.app.bean

data class VideoUrlBean(
    val duration: Double,
    val file: String,
    val videoId: String
)
