/*
 * Binds a page state machine to one event payload, so a later coroutine call forwards that payload
 * to dispatchEvent.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

class EventDispatch(
    private val machine: PageStateMachine,
    private val event: EventPayload
) {

    /**
     * The scope parameter is unused, so dispatch runs in the caller's coroutine.
     */
    suspend fun invoke(scope: CoroutineScope) {
        machine.dispatchEvent(event)
    }
}
