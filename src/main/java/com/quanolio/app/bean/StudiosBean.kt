/*
 * Bundles a list of Studio items with one Links and one Meta value.
 */
package com.quanolio.app.bean

data class StudiosBean(
    val data: List<Studio>,
    val links: Links,
    val meta: Meta
)
