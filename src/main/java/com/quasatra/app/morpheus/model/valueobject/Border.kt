package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Border of an element: [width] and [color] draw the outline; the side widths (and
 * [horizontal] / [vertical] for both sides at once) inset the content. Per-side values win over
 * horizontal and vertical; 0 or less counts as unset.
 */
@Serializable
data class Border(
    val width: Double = 0.0,
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0,
    val left: Double = 0.0,
    val style: String? = null,
    val color: Color? = null,
    val horizontal: Double = 0.0,
    val vertical: Double = 0.0,
)
