package com.quasatra.app.morpheus.machine.infra.app

/**
 * Log message when the init API returns no data.
 */
internal object InitActionsEmptyLog : () -> String {

    /**
     * Names the case where the fetch succeeded but returned no data.
     */
    override fun invoke(): String {
        return "[KERNEL] fetch init api success but no data"
    }
}
