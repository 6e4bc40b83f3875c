/*
 * Resolves an event name case-insensitively to one of three HTTP client event kinds, or null
 * otherwise.
 */
package com.quasatra.app.morpheus.model

enum class HttpClientEventType {
    FETCH,
    DATA_FETCH_DONE,
    DATA_FETCH_ERROR,
    ;

    companion object {
        fun from(event: String?): HttpClientEventType? {
            return entries.find { it.name.equals(event, ignoreCase = true) }
        }
    }
}
