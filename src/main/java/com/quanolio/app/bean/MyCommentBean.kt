package com.quanolio.app.bean

/**
 * The signed-in user's own comment on a programme; my_comment is only meaningful when is_comment
 * is true.
 */
data class MyCommentBean(
    private val is_comment: Boolean,
    val my_comment: MyComment
) {
    fun is_comment(): Boolean = is_comment
}
