/*
 * Wraps a single StudioDetailData payload under one non-null data property.
 */
package com.quanolio.app.bean

data class StudioDetailBean(
    val data: StudioDetailData
)
