/*
 * Lazily builds the kernel log line saying a component's page state machine was generated.
 */
package com.quasatra.app.morpheus.machine.infra.page

internal class PageStateMachineComponentGeneratedLog(
    private val componentId: String,
) : () -> String {
    override operator fun invoke(): String {
        return "[KERNEL] page SM @$componentId have been generated"
    }
}
