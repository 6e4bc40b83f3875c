/*
 * Handles EditConfig in Ready: passes event.path and event.value to editConfig, publishes
 * edit-config-ready, and returns state.noChange(). AddComponent makes the same edit and also
 * refreshes refs.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.editConfigHandler: suspend (PageEvent.EditConfig, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        editConfig(event.path, event.value)
        publishEditConfigReady()
        state.noChange()
    }
