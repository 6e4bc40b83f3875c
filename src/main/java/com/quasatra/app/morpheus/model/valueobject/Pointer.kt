package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * The style's "pointer" group (CSS pointer-events, as [WhiteStyle] holds white-space); an absent
 * key decodes to null.
 */
@Serializable
data class Pointer(val events: String? = null)
