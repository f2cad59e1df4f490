/*
 * Groups a payment page's data: the balance, the count and price due, a start number and the
 * tickets.
 */
package com.quanolio.app.bean

data class PayPageBean(
    val balance: String,
    val should_pay_num: Int,
    val should_pay_price: String,
    val start_no: Int,
    val tickets: List<Ticket>
)
