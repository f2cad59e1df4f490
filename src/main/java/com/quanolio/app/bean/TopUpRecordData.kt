/*
 * Holds one order record as an immutable value with generated equality and copy; extra, payment_no
 * and remark are typed Any.
 */
package com.quanolio.app.bean

data class TopUpRecordData(
    val amount: String,
    val closed: Boolean,
    val created_at: Long,
    val extra: Any,
    val id: Int,
    val no: String,
    val order_type: String,
    val paid_at: Long,
    val pay_type: String,
    val payment_method: String,
    val payment_no: Any,
    val program_id: Int,
    val remark: Any,
    val studio_id: Int,
    val updated_at: Long,
    val user_id: Int
)
