/*
 * Wraps a list of SelectCommentData records under a single data property.
 */
package com.quanolio.app.bean

data class SelectCommentBean(
    val data: List<SelectCommentData>
)
