/*
 * Exposes a data-store value's path, value and index as an event payload, under the keys
 * createPageEvent reads.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.core.datastore.DataStoreValueType

data class DataStoreEvent(
    override val type: String,
    val data: DataStoreValueType
) : DCEvent() {
    override val payload: Map<String, Any?>
        get() = mapOf(
            "path" to data.path,
            "value" to data.value,
            "index" to data.index
        )
}
