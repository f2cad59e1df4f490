/*
 * Immutable value holder for one program's details: numeric ids, purchase and share flags, a list
 * of LatestVideo entries, a Titbits object, and several image and text strings.
 */
package com.quanolio.app.bean

data class TopNewBean(
    val ac_id: Int,
    val has_share_donate: Boolean,
    val is_buy: Boolean,
    val latest_videos: List<LatestVideo>,//最近更新
    val share_title: String,
    val play_time: String,
    val poster: String,
    val share_poster: String,
    val program_id: Int,
    val score: String,
    val titbit_id: Int,
    val titbit_video_id: String,
    val titbits: Titbits,
    val video_num: Int,
    val newest_img: String,  //最新图
    val greate_img: String,
    val back_img: String,     //背景图
    val looker_img: String,
    val rules_img:String,
    val pub_words:String
)
