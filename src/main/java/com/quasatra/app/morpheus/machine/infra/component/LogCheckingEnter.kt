/*
 * Reads machine.context.config when invoked, not when constructed, so the message shows the config
 * at that moment.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal class LogCheckingEnter(
    private val machine: ComponentStateMachine
) : () -> String {
    override fun invoke() = "[KERNEL] ComponentState.on enter Checking context config = ${machine.context.config}"
}
