/*
 * Registers the machine on the shared system channel, passing its own channelName as the from
 * option.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption

/**
 * The wrapping lambda reads the eventListener property on each event, not once at subscription;
 * apply returns the receiver.
 */
internal suspend fun AppStateMachine.subscribeEventsAsync(emitter: IEventEmitter) = apply {
    // Subscribe to the shared system channel
    emitter.subscribeWithChannel(
        channelName = "system",
        option = SubscribeOption(from = channelName),
        listener = { eventPayload ->
            eventListener(eventPayload)
        }
    )
}
