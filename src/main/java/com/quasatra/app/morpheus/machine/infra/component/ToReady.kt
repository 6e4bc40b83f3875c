/*
 * Checking-to-Ready transition, used when the context already holds a config.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object ToReady : (ComponentState.Checking) -> ComponentState.Ready {
    override fun invoke(p1: ComponentState.Checking) = ComponentState.Ready
}
