/*
 * Holds a non-null status string and message, compared by value.
 */
package com.quanolio.app.bean

data class ToggleBean(
    val status: String,
    val message: String
)
