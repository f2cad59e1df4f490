/*
 * Carries one trailer's fields as an immutable value whose equality, hashing and copy come from
 * the data class.
 */
package com.quanolio.app.bean

data class TrailerNew(
    val coverUrl: String,
    val created_at: String,
    val duration: Long,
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
