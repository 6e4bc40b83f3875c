/*
 * Builds a log message with the machine's context id and the event. The id is read each time it is
 * invoked, not at construction.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.EventPayload

internal class EventReceivedLog(
    private val machine: ScaffoldItemStateMachine,
    private val event: EventPayload,
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] scaffoldItemStateMachine (${machine.context.id}) receive event = $event"
}
