package com.quanolio.app.bean

/**
 * The signed-in user's profile as api/v1/user returns it.
 */
data class UserBean(
    val id: Int,
    val name: String,
    val avatar: String,
    val mobile: String,
    val clarity: String,
    val coin: String,
    val allow_gms_display: Boolean,
    val allow_gms_download: Boolean
)
