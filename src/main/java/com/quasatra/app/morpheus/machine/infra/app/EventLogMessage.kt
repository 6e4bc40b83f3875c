/*
 * Builds a log line, on demand, from the machine's context id and the received event.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.eventbus.EventKeyBuilder
import com.quasatra.app.morpheus.model.EventPayload

/**
 * Log message for an event received by the machine.
 */
internal class EventLogMessage(
    private val machine: AppStateMachine,
    private val event: EventPayload,
) : () -> String {

    /**
     * The id is read from the machine at each call, not captured when the message is constructed.
     */
    override fun invoke(): String {
        return EventKeyBuilder.build(
            "[KERNEL] AppStateMachine (",
            machine.context.id,
            ") receive event = ",
            event,
        )
    }
}
