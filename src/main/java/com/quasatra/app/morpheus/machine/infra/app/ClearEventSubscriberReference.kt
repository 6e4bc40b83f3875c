package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Adapts the plain [receiver] callback to a suspend function for clearEventSubscriber.
 */
internal class ClearEventSubscriberReference(
    private val receiver: (EventPayload) -> Unit,
) : suspend (EventPayload) -> Unit {

    /**
     * Runs receiver directly in the caller's coroutine and never suspends.
     */
    override suspend fun invoke(argument: EventPayload) {
        receiver(argument)
    }
}
