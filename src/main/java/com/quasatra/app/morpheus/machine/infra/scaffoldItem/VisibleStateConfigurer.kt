package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.b_2
import app.redux.e_2
import app.redux.f_2
import app.redux.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State-machine configurer for `ScaffoldItemState.Visible`.
 *
 * Reactions:
 *  - On enter: publish the ready state.
 *  - `ApplyContent(content)`: store the content, dispose the current content and spawn the new one.
 *  - `ApplyRouteContent(content)`: dispose the current content and apply the route content.
 *  - `Hide`: transition to Hidden.
 */
internal class VisibleStateConfigurer(
    private val machine: ScaffoldItemStateMachine,
) : (e_2<ScaffoldItemState.Visible, ScaffoldItemState, ScaffoldItemEvent>) -> Unit {
    /**
     * Registers one handler per event for the Visible state; each uses CANCEL_PREVIOUS, so a new
     * event of the same type cancels a handler still running.
     */
    override fun invoke(
        inState: e_2<ScaffoldItemState.Visible, ScaffoldItemState, ScaffoldItemEvent>,
    ) {
        // Runs on every entry into Visible, including a re-entry after Hidden, so ready is
        // published each time.
        inState.b { machine.publishReady(); f_2.a }

        inState.a(ScaffoldItemEvent.ApplyContent::class, b_2.CANCEL_PREVIOUS) { event: ScaffoldItemEvent.ApplyContent, _ ->
            withContext(Dispatchers.Default) {
                // Content is stored before the old ref is destroyed, so spawnContent builds from
                // the new event rather than the previous one.
                machine.setContent(event)
                machine.destroyContentRef()
                machine.spawnContent()
            }
            // The state itself stays unchanged.
            f_2.a
        }

        inState.a(ScaffoldItemEvent.ApplyRouteContent::class, b_2.CANCEL_PREVIOUS) { event: ScaffoldItemEvent.ApplyRouteContent, _ ->
            withContext(Dispatchers.Default) {
                // The old content is destroyed before the route content is applied, so the two
                // never coexist.
                machine.destroyContentRef()
                machine.applyRouteContent(event)
            }
            // The state itself stays unchanged.
            f_2.a
        }

        inState.a(ScaffoldItemEvent.Hide::class, b_2.CANCEL_PREVIOUS) { _: ScaffoldItemEvent.Hide, _ ->
            h_2.a { _: ScaffoldItemState.Visible ->
                ScaffoldItemState.Hidden
            }
        }
    }
}
