/*
 * Serializable component keyed by the "_id" field, visible unless the input sets visible to false.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Component(
    @SerialName("_id") val id: String,
    val visible:Boolean = true
)
