/*
 * Groups a list of ProgramData with one Links value and one Meta value.
 */
package com.quanolio.app.bean

data class ProgramBean(
    val data: List<ProgramData>,
    val links: Links,
    val meta: Meta
)
