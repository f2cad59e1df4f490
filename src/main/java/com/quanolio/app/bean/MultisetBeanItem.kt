/*
 * Immutable record for one entry of a MultisetBean's videos list, holding id strings, integer
 * periods and timing fields, plus the flags is_free, online and unlock.
 */
package com.quanolio.app.bean

data class MultisetBeanItem(
        val Video_id: String,
        val brief: Any,
        val coverUrl: String,
        val created_at: String,
        val duration: Int,
        val end_period: Int,
        val expired_at: Int,
        val free_minutes: Int,
        val id: Int,
        val is_free: Boolean,
        val online: Boolean,
        val program_id: Int,
        val rank: Int,
        val start_period: Int,
        val status: String,
        val title: String,
        val type: String,
        val unlock: Boolean,
        val updated_at: String
)
