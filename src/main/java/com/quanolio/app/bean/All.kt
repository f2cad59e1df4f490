package com.quanolio.app.bean

/**
 * The whole-programme row of PayWayBean; SelectDialog reads only the price.
 */
data class All(
    val price: String
)
