/*
 * Links a user and a studio to one coupon, embedding the full Coupon alongside its coupon_id.
 */
package com.quanolio.app.bean

data class UserCoupon(
    val coupon: Coupon,
    val can_use_coupon: Boolean,
    val coupon_id: Int,
    val created_at: String,
    val id: Int,
    val status: Int,
    val studio_id: Int,
    val updated_at: String,
    val user_id: Int
)
