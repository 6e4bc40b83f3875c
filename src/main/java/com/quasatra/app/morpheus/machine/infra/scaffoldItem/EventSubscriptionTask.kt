package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import kotlinx.coroutines.CoroutineScope

/**
 * Subscribes to the event bus.
 *
 * @param emitter The event bus instance
 * @param machine The target StateMachine to be bound
 */
internal class EventSubscriptionTask(
    private val emitter: IEventEmitter,
    private val machine: ScaffoldItemStateMachine,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The channel name serves as both the channel and the event name, so the machine receives only
     * events named after its own channel. The machine's eventListener must exist before this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        emitter.subscribeWithChannel(
            channelName = machine.channelName,
            option = SubscribeOption(
                from = machine.channelName,
            ),
            listener = machine.eventListener,
        )
    }
}
