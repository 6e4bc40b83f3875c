/*
 * Configures the Hidden state of a ScaffoldItemStateMachine. It hands s.b a PublishReadyHandler,
 * and registers ApplyContent, ApplyRouteContent and Show with s.a, each with b_2.CANCEL_PREVIOUS.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import app.redux.b_2
import app.redux.e_2

internal class HiddenStateSetup(
    private val machine: ScaffoldItemStateMachine,
) : (e_2<ScaffoldItemState.Hidden, ScaffoldItemState, ScaffoldItemEvent>) -> Unit {
    override fun invoke(s: e_2<ScaffoldItemState.Hidden, ScaffoldItemState, ScaffoldItemEvent>) {
        // Each handler is built once per setup call around the same machine, and is passed as a
        // bound invoke reference.
        s.b(PublishReadyHandler(machine)::invoke)
        s.a(
            ScaffoldItemEvent.ApplyContent::class,
            b_2.CANCEL_PREVIOUS,
            ApplyContentHandler(machine)::invoke,
        )
        s.a(
            ScaffoldItemEvent.ApplyRouteContent::class,
            b_2.CANCEL_PREVIOUS,
            ApplyRouteContentHandler(machine)::invoke,
        )
        // Show has no handler class. Its lambda ignores the event and gives holder.a a block
        // yielding ScaffoldItemState.Visible.
        s.a(ScaffoldItemEvent.Show::class, b_2.CANCEL_PREVIOUS) { _evt, holder ->
            holder.a { ScaffoldItemState.Visible }
        }
    }
}
