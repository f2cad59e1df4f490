/*
 * Immutable record joining a ticket with its activity, program, status, type and purchase flag.
 */
package com.quanolio.app.bean

data class TicketsBeanItem(
    val activity: Activity,
    val program: TicketsProgram,
    val status: String,
    val ticket_id: Int,
    val ticket: TicketData,
    val type: String,
    val is_buy: Boolean
)
