package com.quasatra.app.morpheus.machine.infra.app

/**
 * Log message for setInitActions entry.
 */
internal object SetInitActionsLog : () -> String {

    /**
     * Returns a fixed string on every call.
     */
    override fun invoke(): String {
        return "[KERNEL] App State Machine setInitActions"
    }
}
