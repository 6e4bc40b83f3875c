/*
 * Initializing always leads to the fixed Checking value, and the input is ignored.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object ToChecking : (ComponentState.Initializing) -> ComponentState.Checking {
    override fun invoke(p1: ComponentState.Initializing) = ComponentState.Checking
}
