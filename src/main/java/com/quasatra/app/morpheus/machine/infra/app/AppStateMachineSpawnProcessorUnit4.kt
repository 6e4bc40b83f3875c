package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path when no theme exists; spawns nothing and returns the receiver.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    logger.trace {
        "[KERNEL] no theme exists, so there is no need to spawn a processor"
    }
}
