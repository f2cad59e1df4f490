/*
 * Links one actor and a role to another record, which is identified by actorable_type and
 * actorable_id.
 */
package com.quanolio.app.bean

data class Actorable(val actor: Actor, val actor_id: Int, val actorable_id: Int, val actorable_type: String, val actor_name: String, val actorole: Actorole, val actorole_id: Int, val created_at: String, val id: Int, val updated_at: String)
