/*
 * Holds one comment with its author, the user it replies to, its parent id, nesting level and
 * path, and approval, ownership and purchase flags.
 */
package com.quanolio.app.bean

/**
 * Parent is typed Any, so callers must check its type before use.
 */
data class Children(

    val approve: Boolean,
    val body: String,
    val commentable_id: Int,
    val commentable_type: String,
    val created_at: Long,
    val id: Int,
    val is_buy: Boolean,
    val level: Int,
    val own: Boolean,
    val parent_id: Int,
    val parent: Any,
    val path: String,
    val reply_to_user: ReplyToUser,
    val reply_to_user_id: Int,
    val score: Int,
    val updated_at: String,
    val user: User,
    val user_id: Int


)
