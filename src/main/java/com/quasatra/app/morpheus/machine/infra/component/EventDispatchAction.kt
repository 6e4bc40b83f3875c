/*
 * Pairs one event with a machine; each suspending invoke passes that event to
 * machine.dispatchEvent.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

private class EventDispatchAction(
    private val machine: ComponentStateMachine,
    private val event: EventPayload
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        machine.dispatchEvent(event)
    }
}
