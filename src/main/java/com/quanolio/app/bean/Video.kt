/*
 * Immutable record of one video entry, holding text metadata, pricing and unlock flags, a
 * free-minutes allowance and start and end periods.
 */
package com.quanolio.app.bean

data class Video(
    val video_id: String,
    val title: String,
    val type: String,
    val online: Boolean,
    val brief: String,
    val coverUrl: String,
    val created_at: String,
    val expired_at: Int,
    val id: Int,
    val is_free: Boolean,
    val free_minutes: Int,
    val program_id: Int,
    val rank: Int,
    val is_buy_unit: Boolean,
    val unlock: Boolean,
    val start_period: Int,
    val end_period: Int,
    val updated_at: String,
    val show: String
)
