/*
 * should_pay_price is a String while unit_price is a Float, so callers convert before comparing
 * them.
 */
package com.quanolio.app.bean

data class UnitPayBean(
    val coupons_num: Int,
    val has_coupons: Boolean,
    val program_id: Int,
    val program_name: String,
    val rank: Int,
    val should_pay_price: String,
    val unit_price: Float
)
