package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload

// Adapts a plain (non-suspending) event handler to a suspending call
internal class PageStateMachineSetupEventSubscriberReference(
    private val receiver: (event: EventPayload) -> Unit,
) {
    /**
     * Never suspends itself: the handler runs inline, and its exceptions reach the caller.
     */
    suspend operator fun invoke(event: EventPayload) {
        receiver.invoke(event)
    }
}
