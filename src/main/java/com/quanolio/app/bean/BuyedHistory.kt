/*
 * Holds Int user, program and video ids and the looked_no and looked_time values, with created_at
 * and updated_at as strings rather than Int.
 */
package com.quanolio.app.bean

data class BuyedHistory(
    val created_at: String,
    val id: Int,
    val looked_no: Int,
    val looked_time: Int,
    val program_id: Int,
    val updated_at: String,
    val user_id: Int,
    val video_id: Int
)
