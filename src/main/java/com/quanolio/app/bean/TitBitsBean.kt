package com.quanolio.app.bean

/**
 * Immutable holder for two lists, titbits and trailers, compared by value.
 */
data class TitBitsBean(
    val titbit: List<Titbit>,
    val trailer: List<Trailer>
)
