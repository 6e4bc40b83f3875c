/*
 * Scaffold states as singletons: Initializing, which ScaffoldMachine emits first, and Ready.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.machine.DCState

sealed class ScaffoldState : DCState {
    data object Initializing : ScaffoldState()
    data object Ready : ScaffoldState()
}
