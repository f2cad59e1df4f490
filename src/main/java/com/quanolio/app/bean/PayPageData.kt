/*
 * Holds an integer buy_num, six string fields and a UserCoupon list.
 */
package com.quanolio.app.bean

data class PayPageData(
    val buy_num: Int,
    val price: String,
    val all_price: String,
    val pack_num: String,
    val pack_price: String,
    val unit_price: String,
    val userCoupons: List<UserCoupon>
)
