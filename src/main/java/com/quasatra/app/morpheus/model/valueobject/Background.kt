package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Background of an element: a fill [color] and an optional [image] url drawn behind the content.
 * Both default to null, so an absent key decodes as unset.
 */
@Serializable
data class Background(
    val color: Color? = null,
    val image: String? = null,
)
