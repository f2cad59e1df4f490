/*
 * Holds one comment record with its target's id and type, its author, and its approval and
 * purchase flags as immutable values.
 */
package com.quanolio.app.bean

data class SendCommentData(
    val approve: Boolean,
    val body: String,
    val commentable_id: Int,
    val commentable_type: String,
    val created_at: String,
    val id: Int,
    val is_buy: Boolean,
    val score: String,
    val updated_at: String,
    val user: User,
    val user_id: Int
)
