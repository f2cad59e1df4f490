/*
 * Describes one pack: its count and price as strings, plus the list of selected numbers.
 */
package com.quanolio.app.bean

data class Pack(
        val pack_num: String,
        val price: String,
        val select_no: List<Int>
)
