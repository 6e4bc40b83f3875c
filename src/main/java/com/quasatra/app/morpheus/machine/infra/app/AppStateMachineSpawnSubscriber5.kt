/*
 * Logs verbosely that no subscriber is spawned since no preload processor exists.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Returns the receiver unchanged.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] no preload processor exists, so there is no need to spawn a subscriber"
    }
}
