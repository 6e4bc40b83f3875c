package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Marks an element as a mode provider: when [isModeProvider] is true the element uses its own
 * mode, and only if that mode is one of the keys of [modes].
 */
@Serializable
data class ModeProviderDef(
    val isModeProvider: Boolean? = null,
    val modes: Map<String, JsonElement>? = null,
)
