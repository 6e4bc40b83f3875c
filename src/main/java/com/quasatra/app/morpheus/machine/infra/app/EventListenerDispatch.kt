package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload

/**
 * Dispatches the received [EventPayload] to the machine.
 */
internal suspend fun dispatchListenedEvent(machine: AppStateMachine, event: EventPayload) {
    // Suspends until the machine has accepted the event.
    machine.dispatchEvent(event)
}
