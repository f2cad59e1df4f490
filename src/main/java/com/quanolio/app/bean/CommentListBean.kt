/*
 * Holds a list of CommentListData entries under one data property.
 */
package com.quanolio.app.bean

data class CommentListBean(
    val data: List<CommentListData>
)
