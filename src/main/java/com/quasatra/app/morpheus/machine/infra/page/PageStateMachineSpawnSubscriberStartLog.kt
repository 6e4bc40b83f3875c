/*
 * Lazily formats a kernel log line showing a subscriber's triggering action and event payload
 * through their string forms.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

internal class PageStateMachineSpawnSubscriberStartLog(
    private val action: DCActionRaw,
    private val event: EventPayload,
) : () -> String {
    override operator fun invoke(): String {
        // The text is rebuilt on every invocation, so it reflects each object's string form at
        // that moment.
        val action = action
        val event = event
        return "[KERNEL] PageStateMachine Subscriber Start action = $action, event = $event "
    }
}
