package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.jalvavo.dsl.ChangedState
import com.freeletics.jalvavo.dsl.State

/**
 * Refs are refreshed after deletion, before notifying, so listeners never see refs pointing at
 * removed components.
 */
val PageStateMachine.deleteComponentHandler: suspend (PageEvent.DeleteComponent, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        deleteConfig(event.path)
        updateComponentRefs()
        publishDeleteComponentReady()
        state.noChange()
    }
