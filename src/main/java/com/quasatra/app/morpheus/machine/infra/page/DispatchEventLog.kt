/*
 * A no-argument function that builds a kernel log line for one page event, only when it is called.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent

class DispatchEventLog(
    private val event: PageEvent
) : Function0<String> {
    override fun invoke() = "[KERNEL] PageMachine dispatchEvent $event"
}
