/*
 * Immutable record of two integer statuses, a message, a text expiry and a key.
 */
package com.quanolio.app.bean

data class VerificationCodeBean(
    val code: Int,
    val status: Int,
    val message: String,
    val expired_at: String,
    val key: String
)
