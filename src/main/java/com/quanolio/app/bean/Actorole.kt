/*
 * Holds one named role with its id and timestamp strings.
 */
package com.quanolio.app.bean

data class Actorole(
    val created_at: String,
    val id: Int,
    val name: String,
    val updated_at: String
)
