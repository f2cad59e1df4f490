/*
 * Immutable data class for an activity record: its coupon and coupon id, donation and free counts
 * with their titles, poster, intro and words, rate, switch flag, start and end dates, linked
 * program and studio ids, and timestamps.
 */
package com.quanolio.app.bean

data class Activity(
    val coupon: Coupon,
    val coupon_id: Int,
    val created_at: String,
    val donate_num: Int,
    val donate_type: String,
    val endDate: String,
    val free_num: Int,
    val brief: String,
    val free_title: String,
    val share_poster: String,
    val id: Int,
    val intro: String,
    val program_id: Int,
    val rate: Int,
    val startDate: String,
    val studio_id: Int,
    val switch: Boolean,
    val type: String,
    val updated_at: String,
    val words: String
)
