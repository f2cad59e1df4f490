/*
 * Holds contact details as strings plus an Int id, and both timestamps are strings.
 */
package com.quanolio.app.bean

data class ContactData(
    val created_at: String,
    val email: String,
    val id: Int,
    val phone: String,
    val qa: String,
    val updated_at: String
)
