/*
 * Holds one program record as an immutable value: prices, colors, image references, share text and
 * scores, together with nested History, Info and Studio objects and a list of Video entries.
 */
package com.quanolio.app.bean

/**
 * Every property is a non-null val, so each instance needs every value at construction. over_date
 * and pictures are typed Any, and all prices are Strings, so callers must convert them before
 * doing arithmetic.
 */
data class HistoriesProgram(
    val back_color: String,
    val back_img: String,
    val bg_color: String,
    val brief: String,
    val created_at: String,
    val distribute_price: String,
    val greate_img: String,
    val history: History,
    val id: Int,
    val in_home: Boolean,
    val info: Info,
    val ios_price: String,
    val ios_unit_price: String,
    val is_unit_pay: Boolean,
    val is_unpack_pay: Boolean,
    val looker_img: String,
    val newest_img: String,
    val online: Boolean,
    val over_date: Any,
    val pictures: Any,
    val poster: String,
    val poster_l: String,
    val poster_l_small: String,
    val poster_v: String,
    val poster_v_small: String,
    val price: String,
    val pub_words: String,
    val rules_img: String,
    val score_num: Int,
    val selected_font_color: String,
    val share_content: String,
    val share_img: String,
    val share_title: String,
    val studio: Studio,
    val studio_id: Int,
    val subscribe: Int,
    val total_score: Int,
    val unit_price: String,
    val unpack_num: Int,
    val unpack_price: String,
    val unselected_font_color: String,
    val updated_at: String,
    val videos: List<Video>,
    val word_code: String
)
