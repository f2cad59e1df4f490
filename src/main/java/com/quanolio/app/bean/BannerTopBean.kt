/*
 * Holds one banner entry's eight read-only values; as a data class it gets value-based equals,
 * hashCode and copy.
 */
package com.quanolio.app.bean

data class BannerTopBean(
    val coverUrl: String,
    val num: Int,
    val play_time: String,
    val poster: String,
    val program_id: Int,
    val program_name: String,
    val score: String,
    val videoId: String
)
