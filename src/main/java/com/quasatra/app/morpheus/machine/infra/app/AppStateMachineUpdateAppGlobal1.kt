/*
 * Logs a verbose kernel line for the app-global update step and modifies nothing.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * Returns the receiver for chaining.
 */
private fun AppStateMachine.updateAppGlobal() = apply {
    DCLogger.log(LogLevel.Verbose) {
        "[KERNEL] App State machine updateAppGlobal"
    }
}
