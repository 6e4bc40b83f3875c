package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.a_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles ApplyContent while Visible by swapping the content in place.
 */
class ApplyContentHandler(private val machine: ScaffoldItemStateMachine) {
    suspend operator fun invoke(content: ScaffoldItemEvent.ApplyContent, handle: h_2<ScaffoldItemState.Visible>): a_2<out ScaffoldItemState> {
        withContext(Dispatchers.Default) {
            // Store the new content first so the following spawn builds from it.
            machine.setContent(content)
            // destroy current item content
            machine.destroyContentRef()
            // spawn new item content
            machine.spawnContent()
        }
        // state stays unchanged
        return f_2.a
    }
}
