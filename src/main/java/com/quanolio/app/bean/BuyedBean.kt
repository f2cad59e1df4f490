/*
 * Groups an ArrayList of BuyedBeanItem entries with accompanying Links and Meta values.
 */
package com.quanolio.app.bean

data class BuyedBean(
    val data: ArrayList<BuyedBeanItem>,
    val links: Links,
    val meta: Meta
)
