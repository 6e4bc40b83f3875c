/*
 * Turns an ADD_TO_WISH_LIST event on the tracking channel into an InsertFavTrackingPayload decoded
 * from the payload's "$dp" entry and hands it to the executor.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * This action is to insert favorite event tracking
 */
class InsertFavTrackingAction(
    override val executor: (InsertFavTrackingPayload?) -> Unit
) : PlatformEventAction<InsertFavTrackingPayload?> {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        // A key absent from "$dp" decodes to null only for nullable fields of the payload.
        explicitNulls = false
    }

    override val channel: String = "tracking"

    override val eventName: String = "ADD_TO_WISH_LIST"

    override val payloadParser: (EventPayload) -> InsertFavTrackingPayload? = { eventPayload ->
        (eventPayload.payload["\$dp"] as? JsonElement)?.let {
            // A missing or non-JsonElement "$dp" yields null, while content that does not match
            // the payload throws instead.
            json.decodeFromJsonElement(InsertFavTrackingPayload.serializer(), it)
        }
    }
}
