package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Wraps a plain event listener so it can be used where a suspending listener is expected.
 */
internal class ClearEventSubscriberRef(
    private val handler: (EventPayload) -> Unit,
) : suspend (EventPayload) -> Unit {
    /**
     * Runs the plain listener directly, with no suspension and no switch of context.
     */
    override suspend fun invoke(payload: EventPayload) {
        handler(payload)
    }
}
