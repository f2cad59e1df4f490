/*
 * Wraps a single contact record in one property named data, with no other fields.
 */
package com.quanolio.app.bean

data class ContactBean(
    val `data`: ContactData
)
