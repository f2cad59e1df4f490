/*
 * Groups a list of HistoriesData entries with one Links and one Meta value.
 */
package com.quanolio.app.bean

data class HistoriesBean(
    val data: List<HistoriesData>,
    val links: Links,
    val meta: Meta
)
