/*
 * Lists the cookie event kinds by the same names that CookieHandlerEvent.type returns.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

enum class CookieHandlerEventType {
    GET_COOKIE,
    SET_COOKIE;

    companion object {
        /**
         * Matches names ignoring case, so "get_cookie" gives GET_COOKIE, while null or unknown
         * input gives null.
         */
        fun from(event: String?): CookieHandlerEventType? =
            entries.find { it.name.equals(event, true) }
    }
}
