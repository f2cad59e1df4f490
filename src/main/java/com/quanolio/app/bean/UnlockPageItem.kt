/*
 * Describes one UnlockPageBean entry, with lock_status held as an Int code.
 */
package com.quanolio.app.bean

data class UnlockPageItem(
    val lock_status: Int,
    val rank: Int,
    val title: String,
    val video_id: Int
)
