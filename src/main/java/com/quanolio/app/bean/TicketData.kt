/*
 * Immutable record of related ids plus created and updated times stored as Long.
 */
package com.quanolio.app.bean

data class TicketData(
    val id: Int,
    val ac_id: Int,
    val program_id: Int,
    val from_user_id: Int,
    val to_user_id: Int,
    val created_at: Long,
    val updated_at: Long
)
