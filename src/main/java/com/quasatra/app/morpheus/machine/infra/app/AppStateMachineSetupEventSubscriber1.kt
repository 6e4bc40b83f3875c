/*
 * Registers the machine's eventListener on its own bus channel, with channelName also passed as
 * the from option.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption

/**
 * Suspending; apply returns the same machine so setup calls can chain.
 */
internal suspend fun AppStateMachine.setupChannelAsync(emitter: IEventEmitter) = apply {
    // Subscribe to the state machine's own channel
    emitter.subscribeWithChannel(
        channelName = channelName,
        option = SubscribeOption(from = channelName),
        listener = eventListener
    )
}
