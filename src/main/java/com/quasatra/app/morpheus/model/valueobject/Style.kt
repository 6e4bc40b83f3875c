/*
 * Holds optional style settings as one value object that kotlinx.serialization reads and writes.
 * Nearly every field is a nested value object or a plain string or number, and each has a default,
 * so keys absent from the input fall back to those defaults.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Grid is typed Any? and passed to AnySerializer rather than a fixed class, and objectContainer is
 * read and written under the key "object".
 */
@Serializable
data class Style(
        val background: Background? = null,
        val border: Border? = null,
        val radius: Radius? = null,
        val sizing: Sizing? = null,
        val spacing: Spacing? = null,
        val boxShadow: Shadow? = null,
        val align: String = "",
        val text: TextStyle? = null,
        val justify: String? = null,
        val items: String? = null,
        val position: String? = null,
        val direction: Direction? = null,
        val margin: Spacing? = null,
        val grid: @Serializable(with = AnySerializer::class) Any? = null,
        @SerialName("object") val objectContainer: String? = null,
        val translate: Translate? = null,
        val transition: Transition? = null,
        val overflow: Overflow? = null,
        val white: WhiteStyle? = null,
        val pointer: Pointer? = null,
        val textShadow: Shadow? = null,
        val zIndex: Int? = null,
        val mesh: Mesh? = null,
)
