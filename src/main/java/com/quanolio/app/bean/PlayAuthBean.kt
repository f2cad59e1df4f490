/*
 * Wraps a single string, playAuth, as a data class value.
 */
package com.quanolio.app.bean

data class PlayAuthBean(
    val playAuth: String
)
