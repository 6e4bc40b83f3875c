package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.a_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyContentHandler(
    private val machine: ScaffoldItemStateMachine,
) {
    suspend operator fun invoke(
        event: ScaffoldItemEvent.ApplyContent,
        `in`: h_2<ScaffoldItemState.Hidden>,
    ): a_2<ScaffoldItemState> {
        // Same store, destroy and spawn order as in Visible; the work runs on Dispatchers.Default,
        // and the state stays Hidden.
        withContext(Dispatchers.Default) {
            machine.setContent(event)
            machine.destroyContentRef()
            machine.spawnContent()
        }
        return f_2.a
    }
}
