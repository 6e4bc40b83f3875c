package com.quasatra.app.morpheus.machine.infra.app

/**
 * Only writes a trace log; the machine is returned unchanged for chaining.
 */
private fun AppStateMachine.spawnScaffold() = apply {
    logger.trace {
        "[KERNEL] spawnScaffold"
    }
}
