/*
 * Logs verbosely that processor spawning is unneeded because no theme exists.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Changes nothing; apply returns the receiver.
 */
private fun AppStateMachine.spawnProcessorUnit() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] no theme exists, so there is no need to spawn a processor"
    }
}
