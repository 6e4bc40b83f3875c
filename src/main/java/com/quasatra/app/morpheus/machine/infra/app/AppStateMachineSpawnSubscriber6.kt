/*
 * Logs a verbose marker that subscriber spawning has ended.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * apply returns the same machine.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] spawnSubscriber End"
    }
}
