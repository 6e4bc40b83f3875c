/*
 * A closed set of HTTP fetch events, each with a fixed type string and a one-entry payload keyed
 * by its field name; Fetch's dp may be null, which leaves a null payload value.
 */
package com.quasatra.app.morpheus.model

import kotlinx.serialization.json.JsonElement as k_2

sealed class HttpClientEvent : DCEvent() {
    data class Fetch(val dp: k_2?) : HttpClientEvent() {
        override val type: String get() = "FETCH"
        override val payload: Map<String, Any?> get() = mapOf("dp" to dp)
    }

    data class DataFetchDone(val data: k_2) : HttpClientEvent() {
        override val type: String get() = "DATA_FETCH_DONE"
        override val payload: Map<String, Any?> get() = mapOf("data" to data)
    }

    data class DataFetchError(val error: ErrorData) : HttpClientEvent() {
        override val type: String get() = "DATA_FETCH_ERROR"
        override val payload: Map<String, Any?> get() = mapOf("error" to error)
    }
}
