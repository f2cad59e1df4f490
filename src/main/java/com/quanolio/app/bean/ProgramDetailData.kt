/*
 * Holds one program's detail record as a Kotlin data class whose constructor properties carry its
 * pricing, sharing, poster, studio, category, video and history fields, with no behaviour beyond
 * the generated members.
 */
package com.quanolio.app.bean

/**
 * Every property is non-null and read-only except reminder, which can be reassigned in place;
 * since it is a constructor property, changing it also changes equals and hashCode results.
 */
data class ProgramDetailData(
    val actorables: List<Actorable>,
    val auto_jump: Boolean,
    val clarity: String,
    val brief: String,
    val category: Category,
    val category_id: Int,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val ac_id: Int,
    val share_poster: String,
    val share_title: String,
    val share_img: String,
    val share_content: String,
    val has_share_donate: Boolean,
    val introduction: String,
    val name: String,
    val online: Boolean,
    val is_buy: Boolean,
    val poster: String,
    val poster_l: String,
    val poster_v: String,
    val price: String,
    val should_pay_price: String,
    val unit_price: String,
    val score_num: Int,
    val sold_num: Int,
    val studio: Studio,
    val studio_id: Int,
    val total_money: String,
    val total_score: Float,
    val types: List<Type>,
    val updated_at: String,
    val videos: List<Video>,
    val videos_num: String,
    val history: HistoriesData,
    val recommendation: Float,
    val subscribe: Int,
    var reminder: Int,
    val is_unit_pay: Boolean
)
