/*
 * Turns a REMOVE_FROM_WISH_LIST event on the tracking channel into a DeleteFavTrackingPayload
 * decoded from the payload's "$dp" entry, which the executor then receives.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * This action is to track removing an item from the wish list
 */
class DeleteFavTrackingAction(
    override val executor: (DeleteFavTrackingPayload?) -> Unit
) : PlatformEventAction<DeleteFavTrackingPayload?> {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        // Because every payload field is nullable, a key missing from "$dp" decodes to null
        // instead of failing.
        explicitNulls = false
    }

    override val channel: String = "tracking"

    override val eventName: String = "REMOVE_FROM_WISH_LIST"

    override val payloadParser: (EventPayload) -> DeleteFavTrackingPayload? = { eventPayload ->
        (eventPayload.payload["\$dp"] as? JsonElement)?.let {
            // A missing or non-JsonElement "$dp" gives null, while content that does not match the
            // payload throws.
            json.decodeFromJsonElement(DeleteFavTrackingPayload.serializer(), it)
        }
    }
}
