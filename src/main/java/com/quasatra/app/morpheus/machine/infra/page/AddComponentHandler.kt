/*
 * Handles AddComponent in Ready: writes event.value at event.path via editConfig, refreshes
 * component refs, publishes add-component-ready last, and returns state.noChange() rather than a
 * transition.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.addComponentHandler: suspend (PageEvent.AddComponent, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        editConfig(event.path, event.value)
        updateComponentRefs()
        publishAddComponentReady()
        state.noChange()
    }
