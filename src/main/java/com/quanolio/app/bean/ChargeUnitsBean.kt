/*
 * Wraps a list of ChargeUnitsData entries under a single data field.
 */
package com.quanolio.app.bean

data class ChargeUnitsBean(
        val data: List<ChargeUnitsData>
)
