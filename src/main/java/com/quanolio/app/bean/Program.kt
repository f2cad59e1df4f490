/*
 * Holds one program as an immutable value: its pricing, sales and score counts, four poster
 * variants plus a base poster, its Studio, and nested Video and Type lists. Equality, hashing and
 * copy come from the data class.
 */
package com.quanolio.app.bean

data class Program(
    val category_id: Int,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val introduction: String,
    val brief: String,
    val name: String,
    val online: Boolean,
    val pivot: Pivot,
    val poster: String,
    val poster_l: String,
    val poster_v: String,
    val poster_l_small: String,
    val poster_v_small: String,
    val price: String,
    val score_num: Int,
    val sold_num: Int,
    val studio: Studio,
    val studio_id: Int,
    val total_money: String,
    val total_score: Int,
    val videos: List<Video>,
    val types: List<Type>,
    val updated_at: String
)
