/*
 * Holds the handler machine's two states: Initializing, its starting state, and Ready.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.machine.DCState

sealed class DataStoreHandlerState: DCState {
    data object Initializing: DataStoreHandlerState()
    data object Ready: DataStoreHandlerState()
}
