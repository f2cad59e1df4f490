/*
 * Keeps price as a String, and pack_num is typed Any, so readers must check its type.
 */
package com.quanolio.app.bean

data class Unit(
    val pack_num: Any,
    val price: String,
    val select_no: List<Int>
)
