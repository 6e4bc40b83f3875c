/*
 * Fixed kernel log text marking the page state machine's updateComponentRefs step.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal object PageStateMachineUpdateComponentRefsLog : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM updateComponentRefs"
    }
}
