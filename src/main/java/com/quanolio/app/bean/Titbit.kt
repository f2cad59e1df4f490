/*
 * Holds one clip record as an immutable data class whose seventeen non-null properties all take
 * part in equality, hashing and copy.
 */
package com.quanolio.app.bean

data class Titbit(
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
