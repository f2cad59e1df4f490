/*
 * Holds the same user settings as User, but carries mobile instead of the bound_phone and
 * bound_wechat flags.
 */
package com.quanolio.app.bean

data class UserX(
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
