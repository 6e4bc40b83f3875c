/*
 * Serializable thumbnail layout mode; the constant names are the serialized strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ThumbnailType {
	grid,row,none;
}
