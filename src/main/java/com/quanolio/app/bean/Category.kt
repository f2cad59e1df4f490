/*
 * Holds one category's fields as an immutable value nested inside BuyedInfo.
 */
package com.quanolio.app.bean

data class Category(
        val aliCloud_cateId: String,
        val id: Int,
        val level: Int,
        val name: String,
        val order: Int,
        val parent_id: String
)
