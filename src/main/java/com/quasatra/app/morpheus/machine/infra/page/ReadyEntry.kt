/*
 * Runs when Ready is entered, as registered by ReadyStateConfig: it publishes content-ready before
 * ready, then returns state.noChange().
 */
package com.quasatra.app.morpheus.machine.infra.page

import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.readyEntry: suspend (State<PageState.Ready>) -> ChangedState<PageState>
    get() = { state ->
        publishContentReady()
        publishReady()
        state.noChange()
    }
