package com.quasatra.app.morpheus.machine.infra.app

/**
 * Logs the end of subscriber spawning at trace level; returns the receiver.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    logger.trace {
        "[KERNEL] spawnSubscriber End"
    }
}
