package com.quasatra.app.morpheus.machine.infra.app

/**
 * Only logs the start at trace level; it returns the same machine for chaining.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    logger.trace {
        "[KERNEL] start spawnProcessorUnit"
    }
}
