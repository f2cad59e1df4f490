/*
 * Wraps one non-null mobile string, getting value equality and copy from data class.
 */
package com.quanolio.app.bean

data class MobileData(
	val mobile: String
)
