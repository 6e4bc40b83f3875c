/*
 * Logs a verbose marker that processor-unit spawning has begun.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * apply returns the receiver for chaining.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] start spawnProcessorUnit"
    }
}
