/*
 * Builds a log line with the machine's context id and the received event, both read when invoke
 * runs.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.EventPayload

private class EventReceivedMessage(
    private val machine: ComponentStateMachine,
    private val event: EventPayload
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] ComponentMachine (${machine.context.id}) receive event = $event"
}
