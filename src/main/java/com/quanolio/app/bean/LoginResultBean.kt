/*
 * Pairs a code and message with token strings and an expires_in count.
 */
package com.quanolio.app.bean

data class LoginResultBean(
	val code: Int,
	val message: String,
	val access_token: String,
	val expires_in: Long,
	val refresh_token: String,
	val token_type: String
)
