/*
 * Logs a verbose marker that subscriber spawning has started.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Returns the machine for chaining.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] start spawnSubscriber"
    }
}
