/*
 * Immutable value for one ticket, whose status and type are plain strings.
 */
package com.quanolio.app.bean

data class Ticket(
    val ticket_id: Int,
    val ticket_name: String,
    val ticket_num: Int,
    val ticket_status: String,
    val ticket_type: String
)
