/*
 * Lists the fixed set of app states usable as a DCState, with only the failure state carrying
 * data.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCState

sealed class AppState : DCState {
    data object Initializing : AppState()
    data object Checking : AppState()
    data object Fetching : AppState()
    data object Ready : AppState()
    /**
     * Failures compare by their ErrorInfo, while the other states are single shared objects.
     */
    data class Failure(val errorInfo: ErrorInfo) : AppState()
}
