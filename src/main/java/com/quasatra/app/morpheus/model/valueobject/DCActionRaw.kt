/*
 * Holds one action as read from input: a description, a required channel and event, optional guard
 * and payloadMapping, and a payload of raw JSON values.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only channel and event must be present; guard and payloadMapping go through
 * StringUnionSerializer and stay null when absent.
 */
@Serializable
data class DCActionRaw(
    val description: String? = "",
    val channel: String,
    val event: String,
    @Serializable(with = StringUnionSerializer::class)
    val guard: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val payloadMapping: List<String>? = null,
    val payload: Map<String, JsonElement> = emptyMap()
)
