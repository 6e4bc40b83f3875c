/*
 * Lists the data store operations, which are looked up from text by name.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

enum class DataStoreMethod { SET_DATA,
    DELETE_DATA,
    EMPTY_DATA,
    INSERT_ARRAY_DATA,
    PUSH_ARRAY_DATA;

    companion object {
        /**
         * Matches names ignoring case, so "push_array_data" gives PUSH_ARRAY_DATA. Null or
         * unmatched text gives null.
         */
        fun from(errorCode: String?) = entries.find { it.name.equals(errorCode,true) }
    }
}
