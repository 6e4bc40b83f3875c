package com.quasatra.app.morpheus.machine.infra.app

/**
 * Only emits a trace log; the receiver is returned unchanged for chaining.
 */
private fun AppStateMachine.updateAppGlobal() = apply {
    logger.trace {
        "[KERNEL] App State machine updateAppGlobal"
    }
}
