/*
 * Handles an ApplyRouteContent event for a Hidden item by destroying the current content reference
 * and then applying the event's route content on the Default dispatcher, while the state itself
 * stays unchanged.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.a_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyRouteContentHandler(
    private val machine: ScaffoldItemStateMachine,
) {
    suspend operator fun invoke(
        event: ScaffoldItemEvent.ApplyRouteContent,
        `in`: h_2<ScaffoldItemState.Hidden>,
    ): a_2<ScaffoldItemState> {
        withContext(Dispatchers.Default) {
            // The old content is destroyed before the route content replaces it, the same order
            // the Visible state uses.
            machine.destroyContentRef()
            machine.applyRouteContent(event)
        }
        return f_2.a
    }
}
