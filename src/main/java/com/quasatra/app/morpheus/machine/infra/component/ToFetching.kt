/*
 * Chosen when Checking finds no config, and leads to the fixed Fetching value.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object ToFetching : (ComponentState.Checking) -> ComponentState.Fetching {
    override fun invoke(p1: ComponentState.Checking) = ComponentState.Fetching
}
