package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Adapts the plain [receiver] callback to a suspend function for setupEventSubscriber.
 */
internal class SetupEventSubscriberReference(
    private val receiver: (EventPayload) -> Unit,
) : suspend (EventPayload) -> Unit {

    /**
     * Calls receiver directly in the caller's coroutine and never suspends.
     */
    override suspend fun invoke(argument: EventPayload) {
        receiver(argument)
    }
}
