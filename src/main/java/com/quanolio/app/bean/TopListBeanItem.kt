/*
 * Immutable value holder pairing a program id and name with five string fields.
 */
package com.quanolio.app.bean

data class TopListBeanItem(
    val bg_color: String,
    val program_id: Int,
    val program_name: String,
    val selected_font_color: String,
    val unselected_font_color: String,
    val back_color: String


)
