/*
 * Defines the five events a data store handler accepts, each wrapping one JSON element. Every
 * subclass puts that element in its payload under the key "$dp" and reports as its type the name
 * of the matching DataStoreHandlerEventType entry.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonElement as EncodedTree

sealed class DataStoreHandlerEvent : DCEvent() {
    data class SetData(val dp: EncodedTree) : DataStoreHandlerEvent() {
        /**
         * The dollar sign is escaped so the key is the literal text $dp rather than a string
         * template, and the map is rebuilt on every read.
         */
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)

        /**
         * Using the enum name keeps this string in line with what DataStoreHandlerEventType.from
         * looks up, ignoring case.
         */
        override val type: String
            get() = DataStoreHandlerEventType.SET_DATA.name
    }

    data class DeleteData(val dp: EncodedTree) : DataStoreHandlerEvent() {
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)

        override val type: String
            get() = DataStoreHandlerEventType.DELETE_DATA.name
    }

    data class InsertArrayData(val dp: EncodedTree) : DataStoreHandlerEvent() {
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)

        override val type: String
            get() = DataStoreHandlerEventType.INSERT_ARRAY_DATA.name
    }

    data class EmptyData(val dp: EncodedTree) : DataStoreHandlerEvent() {
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)

        override val type: String
            get() = DataStoreHandlerEventType.EMPTY_DATA.name
    }

    data class PushArrayData(val dp: EncodedTree) : DataStoreHandlerEvent() {
        override val payload: Map<String, Any>
            get() = mapOf("\$dp" to dp)

        override val type: String
            get() = DataStoreHandlerEventType.PUSH_ARRAY_DATA.name
    }

}
