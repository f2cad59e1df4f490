/*
 * Groups one record's fields, its Actor list and its Category into an immutable data class with
 * value-based equality and copy.
 */
package com.quanolio.app.bean

/**
 * Fields typed Any, including the tags elements, have no type check, so callers must cast them
 * before use.
 */
data class BuyedInfo(
        val actors: List<Actor>,
        val auth_status: Int,
        val banners: String,
        val category: Category,
        val create_time: String,
        val duration: Int,
        val id: Int,
        val modify_time: String,
        val playing_time: Any,
        val project_id: Any,
        val recommend_index: Any,
        val show_time: String,
        val sketch: String,
        val subject: String,
        val tags: List<Any>,
        val type: String,
        val type_id: String,
        val videos_num: String,
        val word_code: String,
        val work_name: String,
        val work_resume: String,
        val zone: String
)
