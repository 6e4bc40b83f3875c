/*
 * Lists the two states of a date-time handler machine as singleton objects.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.machine.DCState

sealed class DateTimeHandlerState: DCState {
    data object Initializing: DateTimeHandlerState()
    data object Ready: DateTimeHandlerState()
}
