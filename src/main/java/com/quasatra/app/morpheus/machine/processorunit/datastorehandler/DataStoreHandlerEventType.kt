/*
 * Lists the data store event kinds and resolves names back to entries.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

enum class DataStoreHandlerEventType {
    SET_DATA,
    DELETE_DATA,
    INSERT_ARRAY_DATA,
    EMPTY_DATA,
    PUSH_ARRAY_DATA;
    companion object {
        fun from(event: String?): DataStoreHandlerEventType? {
            // A name matches regardless of case, so "set_data" gives SET_DATA, while null or
            // unknown text gives null.
            return DataStoreHandlerEventType.entries.find { it.name.equals(event, true) }
        }
    }
}
