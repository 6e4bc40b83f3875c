/*
 * Handles DeleteComponent in Ready: deletes the config at event.path, refreshes component refs,
 * publishes delete-component-ready, and returns state.noChange(). DeleteConfig does the same
 * without the refs update.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.deleteComponentHandler: suspend (PageEvent.DeleteComponent, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        deleteConfig(event.path)
        updateComponentRefs()
        publishDeleteComponentReady()
        state.noChange()
    }
