/*
 * Describes one coupon as immutable values, where created_at and updated_at are Int rather than
 * String.
 */
package com.quanolio.app.bean

data class Coupon(
    val alert_days: Int,
    val can_look_num: Int,
    val created_at: Int,
    val face_value: Int,
    val id: Int,
    val name: String,
    val period: Int,
    val remark: String,
    val type: String,
    val updated_at: Int
)
