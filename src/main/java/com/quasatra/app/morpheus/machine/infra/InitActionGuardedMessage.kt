/*
 * Supplies a fixed kernel log text saying an action was guarded.
 */
package com.quasatra.app.morpheus.machine.infra

private object InitActionGuardedMessage: () -> String {
    override fun invoke(): String {
        return "[KERNEL] action was guarded!"
    }

}
