/*
 * Holds one video entry's details as immutable values; created_at and updated_at are Strings, but
 * expired_at is an Int and duration a Long.
 */
package com.quanolio.app.bean

data class Trailer(
    val Video_id: String,
    val brief: String,
    val coverUrl: String,
    val created_at: String,
    val duration: Long,
    val end_period: Int,
    val expired_at: Int,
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
