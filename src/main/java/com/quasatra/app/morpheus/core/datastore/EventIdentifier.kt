/*
 * A coroutine context element that carries a channel name and an optional source, and is found in
 * a context through its companion Key.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlin.coroutines.CoroutineContext

internal class EventIdentifier(val channel: String, val from: String?): CoroutineContext.Element {
    /**
     * Returning the companion object lets coroutineContext[EventIdentifier] find this element.
     */
    override val key: CoroutineContext.Key<EventIdentifier>
        get() = Key

    public companion object Key: CoroutineContext.Key<EventIdentifier>
}
