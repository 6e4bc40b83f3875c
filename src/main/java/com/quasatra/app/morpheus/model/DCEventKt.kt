@file:JvmName("DCEventKt")

package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.core.datastore.DataStoreValueType
import kotlinx.serialization.json.JsonPrimitive as e0_2
import kotlinx.serialization.json.JsonElement as k_2

/** Returns the value at [key] in the payload if it is a map, else null. */
fun EventPayload.getMap(key: String): Map<String, Any?>? =
    (payload[key] as? Map<String, Any?>)

/**
 * Builds a [DataStoreEvent] from the payload. `path`, `value` and `index`
 * are read from the nested `$dp` map when there is one, else from the
 * payload itself.
 *
 * Returns null if `path` is missing.
 */
fun EventPayload.toDataStoreEvent(): DataStoreEvent? {
    // When a $dp entry is present but is not a map, the payload itself is read instead.
    val descriptor = (payload["\$dp"] as? Map<String, Any?>) ?: payload
    // The path must be an e0_2; any other type counts as missing and yields null.
    val path = (descriptor["path"] as? e0_2)?.content ?: return null
    val valueTree = descriptor["value"] as? k_2
    // A non-numeric index becomes null instead of failing the whole event.
    val index = (descriptor["index"] as? e0_2)?.content?.toIntOrNull()

    return DataStoreEvent(
        type,
        DataStoreValueType(
            path,
            valueTree,
            index,
        ),
    )
}
