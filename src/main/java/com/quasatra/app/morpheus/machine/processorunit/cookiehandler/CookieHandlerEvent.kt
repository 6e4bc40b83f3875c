/*
 * Events the cookie machine accepts, one for reading and one for writing a cookie, each carrying a
 * JSON element dp.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonElement as k_2

sealed class CookieHandlerEvent : DCEvent() {
    data class GetCookie(val dp: k_2) : CookieHandlerEvent()

    data class SetCookie(
        val dp: k_2
    ) : CookieHandlerEvent()

    /**
     * Gives the wire names of the events, which match the entry names of CookieHandlerEventType.
     */
    override val type: String
        get() = when (this) {
        is GetCookie -> "GET_COOKIE"
        is SetCookie -> "SET_COOKIE"
    }

    override val payload: Map<String, Any?>
        get() = when (this) {
        is SetCookie -> mapOf("\$dp" to dp)
        else -> TODO("Not yet implemented")
    }
}
