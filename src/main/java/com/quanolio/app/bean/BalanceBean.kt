/*
 * Holds one balance record immutably; cash and coin amounts are kept as strings.
 */
package com.quanolio.app.bean

data class BalanceBean(
    val cash_amount: String,
    val client: String,
    val coin_amount: String,
    val created_at: String,
    val id: Int,
    val studio_id: Int,
    val updated_at: String,
    val user_id: Int
)
