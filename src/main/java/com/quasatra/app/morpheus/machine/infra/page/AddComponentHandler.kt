package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.jalvavo.dsl.ChangedState
import com.freeletics.jalvavo.dsl.State

/**
 * Component refs are rebuilt after the edit so the readiness notice is published only once refs
 * match the new config.
 */
val PageStateMachine.addComponentHandler: suspend (PageEvent.AddComponent, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        editConfig(event.path, event.value)
        updateComponentRefs()
        publishAddComponentReady()
        state.noChange()
    }
