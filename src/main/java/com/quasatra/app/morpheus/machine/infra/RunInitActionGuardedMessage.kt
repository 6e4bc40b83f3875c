/*
 * Supplies the same fixed guarded-action kernel log text as the init message.
 */
package com.quasatra.app.morpheus.machine.infra

private object RunInitActionGuardedMessage: () -> String {
    override fun invoke(): String {
        return "[KERNEL] action was guarded!"
    }

}
