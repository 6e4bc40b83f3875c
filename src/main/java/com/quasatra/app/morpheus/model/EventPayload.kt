/*
 * A generic event made of a type string plus a key map, which DCEventUtils parses; the two
 * factories build one from a raw name or from a DataStoreEvent.
 */
package com.quasatra.app.morpheus.model

data class EventPayload(
    override val type: String,
    override val payload: NativeRecord = emptyMap()
) : DCEvent() {
    companion object {
        fun from(event: String?, payload: NativeRecord): EventPayload? {
            // A missing event name yields null instead of an event.
            if (event == null) {
                return null
            }
            return EventPayload(event, payload)
        }

        fun from(dataStoreEvent: DataStoreEvent): EventPayload {
            val type = dataStoreEvent.type
            val payload: NativeRecord = mapOf(
                "path" to dataStoreEvent.data.path,
                "value" to dataStoreEvent.data.value,
                "index" to dataStoreEvent.data.index
            )
            return EventPayload(type, payload)
        }
    }
}
