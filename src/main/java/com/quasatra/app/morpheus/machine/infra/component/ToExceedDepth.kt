/*
 * Chosen by CheckingEntryAction when isExceedRecursionDepth is true, and returns the fixed
 * ExceedDepth value.
 */
package com.quasatra.app.morpheus.machine.infra.component

internal object ToExceedDepth : (ComponentState.Checking) -> ComponentState.ExceedDepth {
    override fun invoke(p1: ComponentState.Checking) = ComponentState.ExceedDepth
}
