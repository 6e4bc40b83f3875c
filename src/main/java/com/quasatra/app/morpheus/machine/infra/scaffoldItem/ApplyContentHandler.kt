package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.a_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles ApplyContent while Hidden by swapping the content in place (same store, destroy and spawn
 * order as in Visible; the work runs on Dispatchers.Default).
 */
internal class ApplyContentHandler(private val machine: ScaffoldItemStateMachine) {
    suspend operator fun invoke(content: ScaffoldItemEvent.ApplyContent, handle: h_2<ScaffoldItemState.Hidden>): a_2<ScaffoldItemState> {
        withContext(Dispatchers.Default) {
            // Store the new content first so the following spawn builds from it.
            machine.setContent(content)
            // destroy current item content
            machine.destroyContentRef()
            // spawn new item content
            machine.spawnContent()
        }
        // the state stays Hidden
        return f_2.a
    }
}
