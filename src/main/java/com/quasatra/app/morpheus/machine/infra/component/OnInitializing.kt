/*
 * Configuration hook for the Initializing state, which hands a new InitializingEntryAction bound
 * to the same machine to p1.b.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.e_2

internal class OnInitializing(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Initializing, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(p1: e_2<ComponentState.Initializing, ComponentState, ComponentEvent>) {
        p1.b(InitializingEntryAction(machine))
    }
}
