/*
 * Immutable clip record; intro is typed Any, so callers must check its runtime type before using
 * it.
 */
package com.quanolio.app.bean

data class TitbitNew(
    val coverUrl: String,
    val created_at: String,
    val duration: Long,
    val id: Int,
    val in_home: Boolean,
    val intro: Any,
    val online: Boolean,
    val program_id: Int,
    val status: String,
    val title: String,
    val type: String,
    val updated_at: String,
    val videoId: String
)
