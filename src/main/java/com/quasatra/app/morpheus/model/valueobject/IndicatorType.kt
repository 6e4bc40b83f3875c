/*
 * Serializable indicator styles; having no indicator is the explicit none constant, not null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class IndicatorType {
    dot,
    line,
    timer,
    none
}
