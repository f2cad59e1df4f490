/*
 * Carries one work record: its actors, category, timing fields and descriptive text, all as
 * read-only properties.
 */
package com.quanolio.app.bean

/**
 * As a data class it compares by value; playing_time, project_id and recommend_index are typed
 * Any, so they accept any non-null value.
 */
data class Info(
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
