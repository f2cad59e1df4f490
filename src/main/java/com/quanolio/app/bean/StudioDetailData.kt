/*
 * Immutable holder for one studio's details, with the equals, hashCode, copy and toString that
 * Kotlin data classes generate.
 */
package com.quanolio.app.bean

/**
 * Timestamps are kept as strings here, while TicketData stores them as Long.
 */
data class StudioDetailData(
    val admin_user_id: Int,
    val brief: String,
    val created_at: String,
    val id: Int,
    val in_home: Boolean,
    val introduction: String,
    val logo: String,
    val logo_small: String,
    val name: String,
    val password: String,
    val programs: List<Program>,
    val roles: List<String>,
    val updated_at: String,
    val username: String
)
