/*
 * Carries one user's profile, flags and counts as read-only values that are compared and copied
 * field by field.
 */
package com.quanolio.app.bean

/**
 * Every property is non-null and must be supplied when an instance is built.
 */
data class User(
    val allow_autoplay: Boolean,
    val allow_gms_display: Boolean,
    val allow_gms_download: Boolean,
    val avatar: String,
    val bound_phone: Boolean,
    val bound_wechat: Boolean,
    val clarity: String,
    val created_at: String,
    val id: Int,
    val name: String,
    val notification_count: Int,
    val registration_id: String,
    val special: Boolean,
    val updated_at: String
)
