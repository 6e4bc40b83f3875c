/*
 * Lists the timer states as singleton data objects: Initializing, where the machine starts, and
 * Ready.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.machine.DCState

sealed class TimerState : DCState {
    data object Initializing : TimerState()
    data object Ready : TimerState()
}
