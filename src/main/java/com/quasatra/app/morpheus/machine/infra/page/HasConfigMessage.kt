/*
 * Builds a KERNEL-tagged hasConfig label, reading machine.context.id again on each invoke.
 */
package com.quasatra.app.morpheus.machine.infra.page

class HasConfigMessage(
    private val machine: PageStateMachine
) : () -> String {
    override fun invoke(): String = "[KERNEL] (${machine.context.id}) PageState.hasConfig"
}
