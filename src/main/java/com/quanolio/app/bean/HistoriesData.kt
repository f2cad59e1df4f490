/*
 * One history entry carrying both numeric ids and nested HistoriesProgram and VideoX objects.
 */
package com.quanolio.app.bean

data class HistoriesData(
        val created_at: String,
        val id: Int,
        val looked_no: Int,
        val looked_time: Long,
        val program: HistoriesProgram,
        val program_id: Int,
        val updated_at: String,
        val user_id: Int,
        val video: VideoX,
        val video_id: Int
)
