/*
 * Wraps the page-related config read as a suspend function. The scope argument is unused, and the
 * possibly null result comes straight from the machine.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import kotlinx.coroutines.CoroutineScope

class PageRelatedConfigRead(
    private val machine: PageStateMachine,
) : suspend (CoroutineScope) -> DCReadPageRelatedTypeRaw? {
    override suspend fun invoke(scope: CoroutineScope): DCReadPageRelatedTypeRaw? = machine.getPageRelatedConfig()
}
