/*
 * Serializable holder of a list of property strings; ElementModel's modeModifier maps String keys
 * to values of this type.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementModeModifierContent(
    val properties: List<String>,
)
