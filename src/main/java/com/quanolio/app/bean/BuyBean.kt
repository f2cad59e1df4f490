/*
 * Holds an integer code with status and message strings, and carries no data payload.
 */
package com.quanolio.app.bean

data class BuyBean(
    val code: Int,
    val status: String,
    val message: String
)
