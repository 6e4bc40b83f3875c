/*
 * Lazily builds the kernel log line saying a component's page state machine deps are null.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal class PageStateMachineComponentDepsNullLog(
    private val componentId: String,
) : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM @$componentId deps is null"
    }
}
