package com.quasatra.app.morpheus.machine.infra.app

/**
 * Trace-only path when no theme exists; no scaffold is spawned here.
 */
private fun AppStateMachine.spawnScaffold() = apply {
    logger.trace {
        "[KERNEL] no theme exists, so there is no need to spawn scaffold"
    }
}
