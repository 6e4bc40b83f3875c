/*
 * Moves Fetching to the fixed Ready value and ignores its input.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object FetchingToReady : (ComponentState.Fetching) -> ComponentState.Ready {
    override fun invoke(p1: ComponentState.Fetching) = ComponentState.Ready
}
