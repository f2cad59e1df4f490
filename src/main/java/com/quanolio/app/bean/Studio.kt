/*
 * Holds a studio's profile, its nested list of Program records and its role strings as immutable
 * values.
 */
package com.quanolio.app.bean

/**
 * Data class equality compares every field, including password and the programs list.
 */
data class Studio(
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
