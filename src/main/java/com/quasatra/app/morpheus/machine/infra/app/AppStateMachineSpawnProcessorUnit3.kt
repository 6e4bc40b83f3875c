package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path for an init fetch that succeeded without data; returns the receiver unchanged.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    logger.trace {
        "[KERNEL] fetch init api success but no data"
    }
}
