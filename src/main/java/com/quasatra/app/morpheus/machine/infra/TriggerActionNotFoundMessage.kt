/*
 * Supplies a fixed kernel log text saying a processor's trigger action was not found.
 */
package com.quasatra.app.morpheus.machine.infra

internal object TriggerActionNotFoundMessage : () -> String {
    override fun invoke(): String {
        return "[KERNEL] processorId trigger action is not found"
    }

}
