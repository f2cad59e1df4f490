/*
 * Carries a single clientSecret string as an immutable data-class value.
 */
package com.quanolio.app.bean

data class CheckOutBean(
        val clientSecret: String
)
