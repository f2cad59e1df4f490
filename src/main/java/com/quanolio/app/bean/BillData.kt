/*
 * Holds one record's twelve read-only fields, including a nested Order; created_at is typed Long
 * but updated_at is Int.
 */
package com.quanolio.app.bean

data class BillData(
    val account_type: String,
    val balance: String,
    val created_at: Long,
    val id: Int,
    val master: String,
    val order: Order,
    val order_id: Int,
    val part_a: String,
    val part_b: String,
    val remark: String,
    val side: Int,
    val updated_at: Int
)
