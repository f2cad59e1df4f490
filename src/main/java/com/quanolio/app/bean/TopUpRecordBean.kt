/*
 * Wraps a list of TopUpRecordData entries in one immutable object.
 */
package com.quanolio.app.bean

data class TopUpRecordBean(
    val data: List<TopUpRecordData>
)
