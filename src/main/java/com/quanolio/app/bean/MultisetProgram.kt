/*
 * Holds integer unpack_num; unpack_price and unit_price stay strings, not numbers.
 */
package com.quanolio.app.bean

data class MultisetProgram(
        val unpack_num: Int,
        val unpack_price: String,
        val unit_price: String
)
