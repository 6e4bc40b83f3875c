package com.quasatra.app.morpheus.machine.infra.page

import com.freeletics.jalvavo.dsl.ChangedState
import com.freeletics.jalvavo.dsl.State

/**
 * Fires both readiness notifications on entering Ready and keeps the state unchanged, staying in
 * Ready.
 */
val PageStateMachine.readyEntry: suspend (State<PageState.Ready>) -> ChangedState<PageState>
    get() = { state ->
        publishContentReady()
        publishReady()
        state.noChange()
    }
