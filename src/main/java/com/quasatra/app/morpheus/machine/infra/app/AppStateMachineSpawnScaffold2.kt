/*
 * Logs a verbose kernel marker for scaffold spawning and nothing else.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Returns the receiver for chaining.
 */
private fun AppStateMachine.spawnScaffold() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] spawnScaffold"
    }
}
