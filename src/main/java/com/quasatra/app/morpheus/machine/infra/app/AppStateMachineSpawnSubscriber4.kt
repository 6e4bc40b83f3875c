/*
 * Logs verbosely that no subscriber is needed because no theme exists.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Only logs, then returns the same machine.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] no theme exists, so there is no need to spawn a subscriber"
    }
}
