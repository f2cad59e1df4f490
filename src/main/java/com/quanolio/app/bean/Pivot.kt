/*
 * Pairs two integer ids, module_id and program_id, as one value.
 */
package com.quanolio.app.bean

data class Pivot(
    val module_id: Int,
    val program_id: Int
)
