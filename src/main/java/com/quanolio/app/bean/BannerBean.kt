/*
 * Wraps a list of banner entries under a single data property.
 */
package com.quanolio.app.bean

data class BannerBean(
    val data: List<BannerData>
)
