/*
 * Entry pairing a nested Program with its program_id and an integer sort_num.
 */
package com.quanolio.app.bean

data class HotData(
    val created_at: String,
    val id: Int,
    val program: Program,
    val program_id: Int,
    val sort_num: Int,
    val updated_at: String
)
