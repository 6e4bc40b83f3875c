/*
 * Configuration hook for the Fetching state, which hands a new FetchingEntryAction bound to the
 * same machine to p1.b.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import app.redux.e_2

internal class OnFetching(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Fetching, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(p1: e_2<ComponentState.Fetching, ComponentState, ComponentEvent>) {
        p1.b(FetchingEntryAction(machine))
    }
}
