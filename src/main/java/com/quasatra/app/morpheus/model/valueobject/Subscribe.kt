package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * One subscription of a processor: when [event] arrives on [channel], the actions listed in
 * [trigger] (action ids of the processor) run in order. Without triggers nothing is subscribed.
 */
@Serializable
data class Subscribe(
    val channel: String = "",
    val event: String = "",
    val trigger: List<String> = emptyList(),
)
