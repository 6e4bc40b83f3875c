/*
 * Serializable tooltip size with two values; names serialize exactly as written.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class TooltipSize {
	sm,md
}
