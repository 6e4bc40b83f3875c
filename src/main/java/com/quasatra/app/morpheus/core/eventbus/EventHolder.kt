/*
 * Bundles an event payload with the name of its channel.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

data class EventHolder(
    val channelName: String,
    val event: EventPayload,
)
