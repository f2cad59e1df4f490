package com.quanolio.app.bean

/**
 * The signed-in user's own comment on a programme; my_comment is only meaningful when is_comment
 * is true.
 */
data class MyCommentBean(
    private val is_comment: Boolean,
    val my_comment: MyComment
) {
    /**
     * The property is private, so this function is its only public read.
     */
    fun is_comment(): Boolean = is_comment

    // The Java version's comment fields (CommentActivity reads them)
    @JvmField var id: String? = null
    @JvmField var score: Int = 0
    @JvmField var content: String? = null
    @JvmField var createTime: String? = null
}
