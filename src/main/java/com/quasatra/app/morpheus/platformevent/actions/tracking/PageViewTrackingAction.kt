/*
 * Builds a PlatformEventAction for the tracking channel's PAGE_VIEW event by pairing a parser that
 * yields PageViewTrackingPayload with the caller's executor.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class PageViewTrackingAction(
    override val executor: (PageViewTrackingPayload) -> Unit
) : PlatformEventAction<PageViewTrackingPayload> {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        isLenient = true
        // Lets keys be absent, since the payload's nullable fields have no defaults.
        explicitNulls = false
        // Extra keys in the event data are skipped instead of failing decoding.
        ignoreUnknownKeys = true
    }

    override val channel: String = "tracking"
    override val eventName: String = "PAGE_VIEW"
    /**
     * The payload is turned into a JSON tree first, then decoded with the lenient configuration
     * above.
     */
    override val payloadParser: (EventPayload) -> PageViewTrackingPayload = { eventPayload ->
        val jsonElement = eventPayload.payload.toJsonElement()
        json.decodeFromJsonElement(PageViewTrackingPayload.serializer(), jsonElement)
    }
}
