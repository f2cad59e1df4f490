/*
 * Wraps a required list of ModuleData entries in its single data property.
 */
package com.quanolio.app.bean

data class ModuleBean(
	val data: List<ModuleData>
)
