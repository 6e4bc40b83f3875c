/*
 * Defines the three events the URL parser accepts, each wrapping a JsonObject. Each type string
 * equals an UrlParserEventType entry name, so UrlParserEventType.from can map it back.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonObject as c0_2

sealed class UrlParserEvent : DCEvent() {
    data class EncodeUriComponent(val dp: c0_2) : UrlParserEvent() {
        override val type: String
            get() = "ENCODE_URI_COMPONENT"
        /**
         * JsonObject implements Map<String, JsonElement>, so the wrapped object is returned
         * directly as the payload.
         */
        override val payload: Map<String, Any?>
            get() = dp
    }

    data class ReplaceLink(val dp: c0_2) : UrlParserEvent() {
        override val type: String
            get() = "REPLACE_LINK"
        override val payload: Map<String, Any?>
            get() = dp
    }

    data class GetQueryString(val dp: c0_2) : UrlParserEvent() {
        override val type: String
            get() = "GET_QUERY_STRING"
        override val payload: Map<String, Any?>
            get() = dp
    }
}
