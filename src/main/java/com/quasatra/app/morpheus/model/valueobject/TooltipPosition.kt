/*
 * Serializable tooltip placement; renaming a constant changes its serialized name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class TooltipPosition {
	top,bottom,left,right;
}
