/*
 * Describes one item from a discover page's data list, with its cover and video URLs, creator,
 * timestamps, tags and integer flags.
 */
package com.quanolio.app.bean

/**
 * Readers must check the runtime type of verify_time and work_code before use, because both are
 * declared as Any.
 */
data class DiscoverData(
    val activitys: String,
    val aliyun_url: String,
    val column_ids: String,
    val cover_url: String,
    val create_time: String,
    val create_user_id: Int,
    val create_user_name: String,
    val descrip: String,
    val duration: String,
    val first_frame: String,
    val id: Int,
    val is_delete: Int,
    val is_download: Int,
    val is_top: Int,
    val modify_time: String,
    val operator_name: String,
    val operator_time: String,
    val ratio: Double,
    val refuse_reason: String,
    val status: Int,
    val tags: String,
    val topic_type: Int,
    val verify_time: Any,
    val video_aliyun_id: String,
    val video_type: Int,
    val work_code: Any
)
