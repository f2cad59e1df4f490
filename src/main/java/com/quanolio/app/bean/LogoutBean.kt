/*
 * Carries an integer code, a message and an integer status, all required.
 */
package com.quanolio.app.bean

data class LogoutBean(
	val code: Int,
	val message: String,
	val status: Int
)
