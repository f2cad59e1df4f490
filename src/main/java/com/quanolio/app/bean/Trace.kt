/*
 * Plain value type; backticks let one property use the keyword class as its name.
 */
package com.quanolio.app.bean

data class Trace(
    val `class`: String,
    val file: String,
    val function: String,
    val line: Int,
    val type: String
)
