/*
 * Describes one record with the amount and identifiers as strings, and timestamps and ids as Int,
 * plus nested Extra and BuyedProgram objects. Because status and video_id are typed Any, callers
 * must check their runtime type before use.
 */
package com.quanolio.app.bean

data class BuyedBeanItem(
    val amount: String,
    val buy_type: String,
    val closed: Boolean,
    val created_at: Int,
    val extra: Extra,
    val id: Int,
    val no: String,
    val order_type: String,
    val paid_at: Int,
    val pay_type: String,
    val payment_method: String,
    val payment_no: String,
    val program: BuyedProgram,
    val program_id: Int,
    val remark: String,
    val status: Any,
    val studio_id: Int,
    val updated_at: Int,
    val user_id: Int,
    val video_id: Any
)
