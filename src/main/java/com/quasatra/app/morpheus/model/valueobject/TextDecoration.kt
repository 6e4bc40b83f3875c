/*
 * Serializable text decoration with optional color, line and style, each null when omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TextDecoration(
    val color: Color? = null,
    val line: String? = null,
    val style: String? = null,
)
