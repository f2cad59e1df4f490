/*
 * Immutable holder for two string values, with equality and copy from the data class.
 */
package com.quanolio.app.bean

data class Extra(
    val user_coupon_id: String,
    val video_ids: String
)
