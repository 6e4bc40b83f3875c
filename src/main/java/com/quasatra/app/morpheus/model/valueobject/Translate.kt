/*
 * Serializable pair of optional x and y strings, each left null when absent from decoded input.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Translate(
    val x: String? = null,
    val y: String? = null
)
