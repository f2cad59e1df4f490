/*
 * Immutable reply-comment record; parent_id and reply_to_user_id are held as String, unlike the
 * Int ids, and user nests a User.
 */
package com.quanolio.app.bean

data class ReplyCommentData(
    val approve: Boolean,
    val body: String,
    val commentable_id: Int,
    val commentable_type: String,
    val created_at: String,
    val id: Int,
    val is_buy: Boolean,
    val parent_id: String,
    val reply_to_user_id: String,
    val updated_at: String,
    val user: User,
    val user_id: Int
)
