/*
 * Pairs an id and name with a Pivot value, all read-only.
 */
package com.quanolio.app.bean

data class Type(
    val id: Int,
    val name: String,
    val pivot: Pivot
)
