/*
 * Holds one recommended entry from RecommendsBean.data, including nested Category and Studio
 * objects and lists of Actorable, Type and Video.
 */
package com.quanolio.app.bean

/**
 * price and total_money are Strings while discount is an Int, and equality compares every field,
 * including the nested lists.
 */
data class RecommendsData(
    val actorables: List<Actorable>,
    val brief: String,
    val category: Category,
    val category_id: Int,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val introduction: String,
    val name: String,
    val online: Boolean,
    val poster_l: String,
    val poster_v: String,
    val poster_v_small: String,
    val price: String,
    val score_num: Int,
    val sold_num: Int,
    val studio: Studio,
    val studio_id: Int,
    val total_money: String,
    val total_score: Int,
    val types: List<Type>,
    val updated_at: String,
    val videos: List<Video>
)
