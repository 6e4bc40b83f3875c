/*
 * Configuration hook for the Checking state, which hands a new CheckingEntryAction bound to the
 * same machine to p1.b.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.e_2

internal class OnChecking(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Checking, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(p1: e_2<ComponentState.Checking, ComponentState, ComponentEvent>) {
        p1.b(CheckingEntryAction(machine))
    }
}
