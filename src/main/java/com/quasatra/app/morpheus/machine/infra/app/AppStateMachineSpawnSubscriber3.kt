/*
 * Logs verbosely that the init fetch succeeded but carried no data.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * No state changes; returns the receiver.
 */
private fun AppStateMachine.spawnSubscriber() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] fetch init api success but no data"
    }
}
