/*
 * Builds a kernel log message about an event the page machine received, only when the function is
 * called.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.eventbus.EventKeyBuilder
import com.quasatra.app.morpheus.model.EventPayload

class EventReceivedLog(
    private val machine: PageStateMachine,
    private val event: EventPayload
) : Function0<String> {

    override fun invoke(): String {
        // Four parts go to EventKeyBuilder.build in this order, and machine.context.id is read
        // when the function is called.
        return EventKeyBuilder.build(
            "[KERNEL] PageStateMachine ",
            machine.context.id,
            ") receive event = ",
            event
        )
    }
}
