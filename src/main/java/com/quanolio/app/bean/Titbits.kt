/*
 * Groups TitbitNew clips and TrailerNew entries into two non-null lists.
 */
package com.quanolio.app.bean

data class Titbits(
    val titbit: List<TitbitNew>,
    val trailer: List<TrailerNew>
)
