/*
 * Holds one page of a paged discover list, with page numbers, neighbouring page URLs, item range,
 * total count and that page's items.
 */
package com.quanolio.app.bean

data class DiscoverBean(
    val current_page: Int,
    val data: List<DiscoverData>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: String,
    val to: Int,
    val total: Int
)
