/*
 * Groups four required, non-null strings named first, last, next and prev.
 */
package com.quanolio.app.bean

data class Links(
	val first: String,
	val last: String,
	val next: String,
	val prev: String
)
