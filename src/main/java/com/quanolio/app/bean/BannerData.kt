/*
 * Describes one banner: full and small poster strings plus its linked program.
 */
package com.quanolio.app.bean

data class BannerData(
    val created_at: String,
    val id: Int,
    val poster: String,
    val poster_small: String,
    val program: Program,
    val program_id: Int,
    val updated_at: String
)
