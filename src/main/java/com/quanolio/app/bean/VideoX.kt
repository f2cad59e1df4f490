/*
 * Holds one video entry with its ids, timing fields, free-minute allowance, online and free flags
 * and timestamps; brief is typed Any, so any value fits.
 */
package com.quanolio.app.bean

data class VideoX(
    val Video_id: String,
    val brief: Any,
    val coverUrl: String,
    val created_at: String,
    val duration: Int,
    val end_period: Int,
    val expired_at: Int,
    val free_minutes: Int,
    val id: Int,
    val is_free: Boolean,
    val online: Boolean,
    val program_id: Int,
    val rank: Int,
    val start_period: Int,
    val status: String,
    val title: String,
    val type: String,
    val updated_at: String
)
