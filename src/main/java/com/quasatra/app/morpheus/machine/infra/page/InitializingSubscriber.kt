package com.quasatra.app.morpheus.machine.infra.page

import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

// Subscribes to the app-wide event emitter, then moves on to checking the page.
val PageStateMachine.initializingSubscriber: suspend (State<PageState.Initializing>) -> ChangedState<PageState>
    get() = { state ->
        setupEventSubscriber(context.appGlobal.eventEmitter)
        state.override(ToChecking)
    }
