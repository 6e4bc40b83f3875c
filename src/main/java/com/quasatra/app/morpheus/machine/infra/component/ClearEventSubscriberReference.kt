package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.EventPayload

// Adapts a plain event callback to a suspending one
private class ClearEventSubscriberReference(
    private val receiver: (EventPayload) -> Unit
) {
    /**
     * Runs the callback directly and never suspends itself.
     */
    suspend fun invoke(payload: EventPayload) {
        receiver(payload)
    }
}
