/*
 * Holds one order as an immutable value, with its amounts, payment details, state and the nested
 * Program.
 */
package com.quanolio.app.bean

/**
 * extra, payment_method, payment_no, remark and studio_id are typed Any, so callers must check
 * their type before use.
 */
data class Order(
    val amount: String,
    val face_value: String,
    val closed: Boolean,
    val created_at: Int,
    val extra: Any,
    val id: Int,
    val no: String,
    val order_type: String,
    val paid_at: String,
    val pay_type: String,
    val payment_method: Any,
    val payment_no: Any,
    val program: Program,
    val program_id: Int,
    val remark: Any,
    val studio_id: Any,
    val updated_at: Int,
    val user_id: Int
)
