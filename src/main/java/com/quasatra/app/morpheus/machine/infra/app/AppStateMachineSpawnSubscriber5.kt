package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path when no preload processor exists; returns the receiver unchanged.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    logger.trace {
        "[KERNEL] no preload processor exists, so there is no need to spawn a subscriber"
    }
}
