/*
 * Runs when the Ready state is entered: it publishes content-ready and then ready, in that order,
 * and returns noChange.
 */
package com.quasatra.app.morpheus.machine.infra.component

import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

internal class ReadyEnterAction(
    private val machine: ComponentStateMachine
) : suspend (State<ComponentState.Ready>) -> ChangedState<ComponentState> {

    override suspend fun invoke(
        h : State<ComponentState.Ready>
    ):  ChangedState<ComponentState> {
        machine.publishContentReady()
        machine.publishReady()
        return h.noChange()
    }
}
