/*
 * Wraps exactly one non-null ReplyCommentData in a field named data.
 */
package com.quanolio.app.bean

data class ReplyCommentBean(
    val `data`: ReplyCommentData
)
