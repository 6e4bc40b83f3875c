/*
 * Names the kinds of store mutation and finds one from text.
 */
package com.quasatra.app.morpheus.core.datastore

enum class DataStoreEvent {
    SET_DATA,
    DELETE_DATA,
    EMPTY_DATA,
    INSERT_ARRAY_DATA,
    PUSH_ARRAY_DATA;
    companion object {
        /**
         * Matches ignoring case, so "set_data" gives SET_DATA, and unknown text gives null.
         */
        fun from(errorCode: String): DataStoreEvent? {
            return entries.firstOrNull {
                it.name.equals(errorCode, ignoreCase = true)
            }
        }
    }
}
