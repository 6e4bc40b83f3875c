/*
 * Reads the string id out of a DELETE_ID_TO_MAIN_APP event on the productCollectModify channel,
 * without a full deserializer.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Domain: app
 */
class DeleteFavAction(
    override val executor: (String?) -> Unit
) : PlatformEventAction<String?> {

    override val channel: String = "productCollectModify"

    override val eventName: String = "DELETE_ID_TO_MAIN_APP"

    /**
     * Any missing or mistyped step gives null; a numeric id comes back as text, so 42 yields "42".
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        (((eventPayload.payload["\$dp"]
                as? JsonObject)
                ?.get("id")) as? JsonPrimitive)
            ?.content
    }
}
