/*
 * Handles the ADD_TO_CART_TO_MAIN_APP event on the shoppingCartHandler channel by decoding the
 * event's "$dp" entry into an AddToCartActionPayload, the type the executor accepts. A missing
 * "$dp", or one that is not a JsonElement, gives null.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Domain: app
 */
class AddToCartAction(
    override val executor: (AddToCartActionPayload?) -> Unit
) : PlatformEventAction<AddToCartActionPayload?> {

    override val channel: String = "shoppingCartHandler"

    override val eventName: String = "ADD_TO_CART_TO_MAIN_APP"

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Unknown keys in "$dp" are skipped, but a "$dp" that is not a JSON object makes decoding
     * throw instead of returning null.
     */
    override val payloadParser: (EventPayload) -> AddToCartActionPayload? = { eventPayload ->
        (eventPayload
                .payload["\$dp"]
                as? JsonElement)?.let { element ->
            json.decodeFromJsonElement(
                AddToCartActionPayload.serializer(),
                element
            )
        }
    }
}
