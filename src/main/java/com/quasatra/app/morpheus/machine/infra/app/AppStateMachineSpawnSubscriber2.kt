package com.quasatra.app.morpheus.machine.infra.app

/**
 * Logs the start at trace level only; returns the receiver for chaining.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    logger.trace {
        "[KERNEL] start spawnSubscriber"
    }
}
