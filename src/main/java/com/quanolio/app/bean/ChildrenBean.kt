/*
 * Wraps a single Children comment together with status and message strings.
 */
package com.quanolio.app.bean

data class ChildrenBean(

    val data: Children,

    val status: String,
    val message: String


)
