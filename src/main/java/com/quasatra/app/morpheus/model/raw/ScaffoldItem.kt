/*
 * Serializable pair of an id, read from the JSON key "_id", and a type string.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScaffoldItem (
    @SerialName(value = "_id") val id: String,
    val type: String
)
