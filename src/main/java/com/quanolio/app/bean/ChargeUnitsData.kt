/*
 * One ChargeUnitsBean list entry with an integer money amount, two image strings and two timestamp
 * strings.
 */
package com.quanolio.app.bean

data class ChargeUnitsData(
        val created_at: String,
        val id: Int,
        val money: Int,
        val selected_img: String,
        val unselect_img: String,
        val updated_at: String
)
