/*
 * Describes one image record with its path, type, user id and timestamps.
 */
package com.quanolio.app.bean

data class AddImageBean(
        val created_at: String,
        val id: Int,
        val path: String,
        val type: String,
        val updated_at: String,
        val user_id: Int
)
