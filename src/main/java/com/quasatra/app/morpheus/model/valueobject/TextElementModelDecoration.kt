/*
 * Serializable decoration with nullable line-through and underline flags plus color; an omitted
 * flag stays null, distinct from false.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TextElementModelDecoration(
    val lineThrough: Boolean? = null,
    val underline: Boolean? = null,
    val color: Color? = null,
)
