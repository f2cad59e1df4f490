/*
 * Flat history record that keeps only numeric ids, with no nested program or video objects.
 */
package com.quanolio.app.bean

data class History(
    val created_at: String,
    val id: Int,
    val looked_no: Int,
    val looked_time: Int,
    val program_id: Int,
    val updated_at: String,
    val user_id: Int,
    val video_id: Int
)
