/*
 * Holds one video record as read-only values; every property is non-null and has no default, so
 * each must be supplied at construction.
 */
package com.quanolio.app.bean

data class LatestVideo(
	val video_id: String,
	val brief: String,
	val coverUrl: String,
	val created_at: String,
	val duration: Long,
	val end_period: Int,
	val expired_at: Int,
	val id: Int,
	val is_free: Boolean,
	val online: Boolean,
	val program_id: Int,
	val rank: Int,
	val start_period: Int,
	val status: String,
	val title: String,
	val type: String,
	val updated_at: String
)
