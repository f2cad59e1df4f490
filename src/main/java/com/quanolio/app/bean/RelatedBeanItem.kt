/*
 * Immutable record of thirteen non-null item fields; as a data class, its equality, hashing and
 * copy use all of them.
 */
package com.quanolio.app.bean

data class RelatedBeanItem(
    val coverUrl: String,
    val created_at: String,
    val duration: Int,
    val id: Int,
    val in_home: Boolean,
    val intro: String,
    val online: Boolean,
    val program_id: Int,
    val status: String,
    val title: String,
    val type: String,
    val updated_at: String,
    val videoId: String
)
