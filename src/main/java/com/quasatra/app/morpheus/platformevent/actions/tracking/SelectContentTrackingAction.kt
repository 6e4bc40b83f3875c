/*
 * Binds the "tracking" channel's SELECT_CONTENT event to a parser that reads the "$dp" entry of
 * the event payload and decodes it into the SelectContentTrackingPayload type the executor takes.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class SelectContentTrackingAction(
    override val executor: (SelectContentTrackingPayload?) -> Unit,
) : PlatformEventAction<SelectContentTrackingPayload?> {
    @OptIn(ExperimentalSerializationApi::class)
    private val json =
        Json {
            // Keys in the "$dp" object that have no matching field are skipped instead of making
            // decoding fail.
            ignoreUnknownKeys = true
            isLenient = false
            coerceInputValues = true
            explicitNulls = false
        }
    override val channel: String = "tracking"
    override val eventName: String = "SELECT_CONTENT"
    override val payloadParser: (
        eventPayload: EventPayload,
    ) -> SelectContentTrackingPayload? = fun(eventPayload: EventPayload): SelectContentTrackingPayload? {
        // The backslash stops string templating, so the key is the literal "$dp".
        val payloadVal = eventPayload.payload["\$dp"]
        // A missing key or a non-JSON value gives null, while a JSON value of the wrong shape
        // still makes the decode throw.
        return if (payloadVal is JsonElement) {
            json.decodeFromJsonElement(SelectContentTrackingPayload.serializer(), payloadVal)
        } else {
            null
        }
    }
}
