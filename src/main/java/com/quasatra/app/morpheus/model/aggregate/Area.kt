/*
 * Serializable area with optional component strings and style, each null when absent from input.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Area(
    @Serializable(with = StringUnionSerializer::class) val component: List<String>? = null,
    val style: String? = null
)
