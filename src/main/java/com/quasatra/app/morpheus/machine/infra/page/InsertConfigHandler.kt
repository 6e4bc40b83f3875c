/*
 * Handles InsertConfig in Ready: passes event.path, event.value and event.index to insertConfig,
 * publishes insert-config-ready, then returns state.noChange() instead of a transition.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import app.redux.a_2 as ChangedState
import app.redux.h_2 as State

val PageStateMachine.insertConfigHandler: suspend (PageEvent.InsertConfig, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        insertConfig(event.path, event.value, event.index)
        publishInsertConfigReady()
        state.noChange()
    }
