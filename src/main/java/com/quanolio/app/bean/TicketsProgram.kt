/*
 * Immutable data class holding a program's text, prices, poster images, scores and timestamps;
 * equality and copy cover every field.
 */
package com.quanolio.app.bean

data class TicketsProgram(
    val brief: String,
    val category_id: Int,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val in_home: Boolean,
    val introduction: String,
    val ios_price: String,
    val ios_unit_price: String,
    val is_unit_pay: Boolean,
    val name: String,
    val online: Boolean,
    val poster_l: String,
    val poster_l_small: String,
    val poster_v: String,
    val poster_v_small: String,
    val price: String,
    val score_num: Int,
    val studio_id: Int,
    val total_score: Int,
    val unit_price: String,
    val updated_at: String
)
