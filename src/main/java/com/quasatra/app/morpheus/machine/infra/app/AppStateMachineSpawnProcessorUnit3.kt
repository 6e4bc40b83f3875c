/*
 * Logs verbosely that the init fetch succeeded yet returned no data.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Returns the machine itself.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] fetch init api success but no data"
    }
}
