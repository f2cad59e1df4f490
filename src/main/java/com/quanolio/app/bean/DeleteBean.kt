/*
 * Carries only a numeric code and a message string, with no further payload.
 */
package com.quanolio.app.bean

data class DeleteBean(
    val code: Int,
    val message: String
)
