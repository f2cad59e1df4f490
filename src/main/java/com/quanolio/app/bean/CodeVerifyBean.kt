/*
 * Combines token fields, MobileData, and error details such as exception, file, line and a Trace
 * list in one record.
 */
package com.quanolio.app.bean

data class  CodeVerifyBean(
    val code: Int,
    val status: Int,
    val exception: String,
    val file: String,
    val line: Int,
    val message: String,
    val token_type: String,
    val access_token: String,
    val expires_in: String,
    val data: MobileData,
    val trace: List<Trace>
)
