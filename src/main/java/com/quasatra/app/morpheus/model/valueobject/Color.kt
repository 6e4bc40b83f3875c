/*
 * Serializable color as a string value, with opacity defaulting to 1.0 when decoded input omits
 * it.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Color(
    val value: String,
    val opacity: Double = 1.0,
)
