/*
 * Serializable holder of four strings, where the serialized key "_id" fills id.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is absent.
 */
@Serializable
data class DCRouteMatched(
    @SerialName("_id")
    val id:String,
    val path:String,
    val lang:String,
    val channel:String
    )
