package com.quasatra.app.morpheus.machine.infra.app

/**
 * Log message when init actions run without processor ids.
 */
internal object InitActionsNoProcessorLog : () -> String {

    /**
     * Names the case where init actions run with no processor ids.
     */
    override fun invoke(): String {
        return "[KERNEL] App run init action but no processorIds"
    }
}
