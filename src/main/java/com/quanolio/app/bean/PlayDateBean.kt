/*
 * Holds an integer can_look_days count with an in_date boolean flag.
 */
package com.quanolio.app.bean

data class PlayDateBean(
    val can_look_days: Int,
    val in_date: Boolean
)
