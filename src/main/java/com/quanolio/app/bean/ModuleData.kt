/*
 * Immutable value record pairing an id, name and image strings with a Program list; timestamps
 * stay unparsed strings.
 */
package com.quanolio.app.bean

data class ModuleData(
        val created_at: String,
        val id: Int,
        val name: String,
        val poster_img: String,
        val poster_img_small: String,
        val programs: List<Program>,
        val sort_num: Int,
        val style_id: Int,
        val updated_at: String
)
