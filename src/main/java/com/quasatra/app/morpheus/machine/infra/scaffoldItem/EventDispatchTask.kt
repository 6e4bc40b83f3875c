package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

/**
 * Dispatches the event into the StateMachine.
 *
 * @param machine The target StateMachine that receives the event
 * @param payload event
 */
internal class EventDispatchTask(
    private val machine: ScaffoldItemStateMachine,
    private val payload: EventPayload,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the event goes straight to the machine, which handles its order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        machine.dispatchEvent(payload)
    }
}
