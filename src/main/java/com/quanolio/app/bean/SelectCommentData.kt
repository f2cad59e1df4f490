/*
 * Holds one comment record, embedding its author as a User next to the numeric user_id, with Int
 * timestamps.
 */
package com.quanolio.app.bean

data class SelectCommentData(
    val approve: Boolean,
    val body: String,
    val commentable_id: Int,
    val commentable_type: String,
    val created_at: Int,
    val id: Int,
    val is_buy: Boolean,
    val level: Int,
    val own: Boolean,
    val parent_id: Int,
    val path: String,
    val reply_to_user_id: Int,
    val score: Int,
    val updated_at: Int,
    val user: User,
    val user_id: Int
)
