/*
 * Wraps a list of Studio values under a single data field.
 */
package com.quanolio.app.bean

data class HomeStudioBean(
    val data: List<Studio>
)
