/*
 * Holds a program's catalogue details: price and money total as strings, counts and ids as
 * integers.
 */
package com.quanolio.app.bean

/**
 * As a data class, its equality and copy use all sixteen constructor properties.
 */
data class BannerProgram(
    val category_id: Int,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val introduction: String,
    val name: String,
    val online: Boolean,
    val poster_l: String,
    val poster_v: String,
    val price: String,
    val score_num: Int,
    val sold_num: Int,
    val studio_id: Int,
    val total_money: String,
    val total_score: Int,
    val updated_at: String
)
