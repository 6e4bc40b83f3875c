package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Padding (or margin) of an element, in dp: per side, or [horizontal] / [vertical] for both sides
 * at once. Per-side values win; 0 or less counts as unset.
 */
@Serializable
data class Spacing(
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0,
    val left: Double = 0.0,
    val horizontal: Double = 0.0,
    val vertical: Double = 0.0,
)
