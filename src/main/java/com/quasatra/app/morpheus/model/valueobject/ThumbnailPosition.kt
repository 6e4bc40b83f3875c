/*
 * Serializable thumbnail placement; each lowercase constant name is its serialized value.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ThumbnailPosition {
	top,bottom,left,right;
}
