/*
 * Holds page numbers, a range and a path as required, read-only values.
 */
package com.quanolio.app.bean

data class Meta(
	val current_page: Int,
	val from: Int,
	val last_page: Int,
	val path: String,
	val per_page: Int,
	val to: Int,
	val total: Int
)
