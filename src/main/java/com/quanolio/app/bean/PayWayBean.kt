/*
 * Groups three values, typed All, Pack and Unit, one per field.
 */
package com.quanolio.app.bean

data class PayWayBean(
    val all: All,
    val pack: Pack,
    val unit: Unit
)
