/*
 * Holds two purchase flags: a Boolean is_buy and a String is_unit_buy.
 */
package com.quanolio.app.bean

data class IsBuyBean(
    val is_buy: Boolean,
    val is_unit_buy: String
)
