/*
 * Serializable wrapper holding one nullable Tracking value under the key tracking.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Groups(
    val tracking: Tracking?
)
