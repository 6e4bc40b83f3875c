/*
 * Handles the CHECKOUT_TO_MAIN_APP event on the shoppingCartHandler channel by decoding the
 * event's "$dp" entry into a CheckoutActionPayload for the executor. An absent or non-JsonElement
 * "$dp" gives null.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Domain: app
 */
class CheckoutAction(
    override val executor: (CheckoutActionPayload?) -> Unit
) : PlatformEventAction<CheckoutActionPayload?> {

    override val channel: String = "shoppingCartHandler"

    override val eventName: String = "CHECKOUT_TO_MAIN_APP"

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Extra keys in "$dp" are ignored, but a primitive or array "$dp" makes the decode throw
     * rather than return null.
     */
    override val payloadParser: (EventPayload) -> CheckoutActionPayload? = { eventPayload ->
        (eventPayload
                .payload["\$dp"]
                as? JsonElement)?.let { element ->
            json.decodeFromJsonElement(
                CheckoutActionPayload.serializer(),
                element
            )
        }
    }
}
