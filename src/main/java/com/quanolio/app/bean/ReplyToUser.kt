/*
 * Holds one user record as immutable values, with created_at and updated_at kept as Strings rather
 * than numbers.
 */
package com.quanolio.app.bean

data class ReplyToUser(
    val allow_autoplay: Boolean,
    val allow_gms_display: Boolean,
    val allow_gms_download: Boolean,
    val avatar: String,
    val clarity: String,
    val created_at: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val notification_count: Int,
    val registration_id: String,
    val special: Boolean,
    val updated_at: String
)
