/*
 * Holds one comment as an immutable value, with its child entries and its user record nested
 * inside it.
 */
package com.quanolio.app.bean

/**
 * created_at is a Long but updated_at is a String, so the two timestamps cannot be compared
 * directly.
 */
data class CommentListData(
    val approve: Boolean,
    val body: String,
    val children: List<Children>,
    val commentable_id: Int,
    val commentable_type: String,
    val created_at: Long,
    val id: Int,
    val is_buy: Boolean,
    val level: Int,
    val own: Boolean,
    val parent_id: Int,
    val path: String,
    val reply_to_user_id: Int,
    val score: Int,
    val updated_at: String,
    val user: UserX,
    val user_id: Int
)
