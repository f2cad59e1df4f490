/*
 * Groups a list of BillData records with one Links and one Meta object.
 */
package com.quanolio.app.bean

data class BillBean(
    val data: List<BillData>,
    val links: Links,
    val meta: Meta
)
