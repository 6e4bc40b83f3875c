/*
 * Accepts either a typed event E or an EventPayload. The in variance lets a dispatcher for a
 * supertype stand in for one of a subtype.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.model.DCEvent
import com.quasatra.app.morpheus.model.EventPayload

interface DCEventDispatcher<in E: DCEvent> {
    suspend fun dispatchEvent(event: E)
    suspend fun dispatchEvent(event: EventPayload)
}
