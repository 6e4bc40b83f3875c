/*
 * Holds text styling decoded with kotlinx serialization; missing numeric fields become 0.0, and
 * other missing fields become null.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(
		val decoration: TextDecoration?=null,
		val fontSize: Double = 0.0,
		val color: Color?=null,
		@Serializable(with = AnySerializer::class)
		val lineHeight: Any?=null,
		val fontWeight: Double = 0.0,
		val fontStyle: String?=null,
		val letterSpace: Double = 0.0,
		val overflow: String?=null,
)
