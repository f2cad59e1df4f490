/*
 * Holds one comment as an immutable value: its text, flags, score, author and the ids that link it
 * to a target and parent.
 */
package com.quanolio.app.bean

/**
 * created_at is a Long while updated_at is a String, so the two timestamps can't be compared
 * directly.
 */
data class MyComment(
        val approve: Boolean,
        val body: String,
        val commentable_id: Int,
        val commentable_type: String,
        val created_at: Long,
        val id: Int,
        val is_buy: Boolean,
        val parent_id: Int,
        val reply_to_user_id: Int,
        val score: Int,
        val updated_at: String,
        val user_id: Int
)
