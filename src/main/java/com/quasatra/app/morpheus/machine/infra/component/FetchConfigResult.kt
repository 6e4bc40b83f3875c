/*
 * Wraps machine.getConfig in the suspend (CoroutineScope) -> T block shape that withContext
 * accepts; the scope argument is ignored.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import kotlinx.coroutines.CoroutineScope

internal class FetchConfigResult(
    private val machine: ComponentStateMachine
) : suspend (CoroutineScope) -> DCReadComponentRelatedTypeRaw? {
    override suspend fun invoke(p1: CoroutineScope) = machine.getConfig()
}
