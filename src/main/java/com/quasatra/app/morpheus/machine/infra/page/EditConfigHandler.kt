package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.jalvavo.dsl.ChangedState
import com.freeletics.jalvavo.dsl.State

/**
 * Unlike adding a component, a plain config edit does not refresh component refs before
 * publishing.
 */
val PageStateMachine.editConfigHandler: suspend (PageEvent.EditConfig, State<PageState.Ready>) -> ChangedState<PageState>
    get() = { event, state ->
        editConfig(event.path, event.value)
        publishEditConfigReady()
        state.noChange()
    }
