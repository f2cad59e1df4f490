/*
 * Pairs a status and message string with one SendCommentData payload.
 */
package com.quanolio.app.bean

data class SendCommentBean(
    val status: String,
    val message: String,
    val data: SendCommentData
)
