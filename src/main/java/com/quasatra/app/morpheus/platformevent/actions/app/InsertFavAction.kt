package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * This is the action to handle the insert favorite item id event for the main app
 */
class InsertFavAction(
    override val executor: (String?) -> Unit
) : PlatformEventAction<String?> {

    override val channel: String = "productCollectModify"

    override val eventName: String = "INSERT_ID_TO_MAIN_APP"

    /**
     * Reads the id only when "$dp" is a JSON object and "id" is a primitive; any other shape
     * yields null, and a JSON number id comes back as its text.
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        (eventPayload.payload["\$dp"] as? JsonObject)?.get("id")?.let {
            (it as? JsonPrimitive)?.content
        }
    }
}
