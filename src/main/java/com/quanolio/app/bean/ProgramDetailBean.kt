/*
 * Holds one ProgramDetailData value in its single data property.
 */
package com.quanolio.app.bean

data class ProgramDetailBean(
    val data: ProgramDetailData
)
