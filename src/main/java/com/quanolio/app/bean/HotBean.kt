/*
 * Wraps a list of HotData entries under a single data field.
 */
package com.quanolio.app.bean

data class HotBean(
    val data: List<HotData>
)
