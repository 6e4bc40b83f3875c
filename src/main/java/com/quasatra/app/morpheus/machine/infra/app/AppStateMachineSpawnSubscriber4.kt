package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path when no theme exists; no subscriber is spawned here.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    logger.trace {
        "[KERNEL] no theme exists, so there is no need to spawn a subscriber"
    }
}
