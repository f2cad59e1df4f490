/*
 * Holds one record with pricing, poster, score, studio and timestamp fields, where prices and
 * timestamps are Strings and ids and counts are Ints.
 */
package com.quanolio.app.bean

/**
 * As a data class, equality, hashCode and copy cover all 25 properties, including the nested
 * studio.
 */
data class BuyedData(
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
    val poster: String,
    val poster_l: String,
    val poster_l_small: String,
    val poster_v: String,
    val poster_v_small: String,
    val price: String,
    val score_num: Int,
    val studio: Studio,
    val studio_id: Int,
    val total_score: Int,
    val unit_price: String,
    val updated_at: String,
    val videos_buy_num: Int
)
