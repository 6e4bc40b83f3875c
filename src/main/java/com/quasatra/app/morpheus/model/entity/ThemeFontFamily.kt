/*
 * Serializable pairing of a font family's display label with its value.
 */
package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class ThemeFontFamily(
    val displayName: String,
    val value: String
)
