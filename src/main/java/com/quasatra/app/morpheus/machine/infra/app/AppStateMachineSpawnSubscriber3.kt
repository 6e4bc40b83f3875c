package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path for an init fetch that returned no data; nothing spawned.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    logger.trace {
        "[KERNEL] fetch init api success but no data"
    }
}
