/*
 * Holds one actor's profile and contact details as an immutable value.
 */
package com.quanolio.app.bean

/**
 * Every field is non-null, and the timestamps stay plain strings rather than parsed dates.
 */
data class Actor(
        val created_at: String,
        val email: String,
        val english_name: String,
        val id: Int,
        val image_url: String,
        val image_url_small: String,
        val name: String,
        val phone: String,
        val resume: String,
        val updated_at: String,
        val vocation: String,
        val wechat: String,
        val weibo: String,
        val work_limit: String
)
