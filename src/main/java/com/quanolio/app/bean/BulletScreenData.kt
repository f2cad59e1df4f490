/*
 * Wraps one BulletScreenBeanItem together with the message and status strings that come alongside
 * it.
 */
package com.quanolio.app.bean

data class BulletScreenData(
    val data: BulletScreenBeanItem,
    val message: String,
    val status: String
)
