/*
 * Handles DeleteConfig in Ready: deletes the config at event.path and publishes
 * delete-config-ready, skipping the component-ref refresh that DeleteComponent does. It returns
 * state.noChange().
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.deleteConfigHandler: suspend (PageEvent.DeleteConfig, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        deleteConfig(event.path)
        publishDeleteConfigReady()
        state.noChange()
    }
