/*
 * Holds one bullet-screen entry; show_at_time is a Float, while created_at, updated_at and
 * timestamp are plain Strings, and belongsto_me is a Boolean.
 */
package com.quanolio.app.bean

data class BulletScreenBeanItem(
    val body: String,
    val created_at: String,
    val font_color: String,
    val font_size: String,
    val id: Int,
    val show_at_time: Float,
    val show_type: Int,
    val timestamp: String,
    val updated_at: String,
    val user_hash: String,
    val video_id: String,
    val user_id: Int,
    val belongsto_me: Boolean
)
