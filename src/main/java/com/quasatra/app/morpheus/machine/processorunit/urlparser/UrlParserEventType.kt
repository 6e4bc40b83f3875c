/*
 * Lists the URL parser operations by the names used as event types.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

enum class UrlParserEventType {
    ENCODE_URI_COMPONENT,
    REPLACE_LINK,
    GET_QUERY_STRING;

    companion object {
        /**
         * Case-insensitive; null or unknown names give null.
         */
        fun from(event: String?): UrlParserEventType? {
            return entries.find { it.name.equals(event, ignoreCase = true) }
        }
    }
}
