/*
 * Serializable client whose id and type are both required; decoding fails when either is missing.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Client(
    val clientId: String,
    val clientType: String
)
