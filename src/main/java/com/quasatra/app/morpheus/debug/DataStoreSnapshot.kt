/*
 * Holds a k_2 copy of data store contents with its capture timestamp.
 */
package com.quasatra.app.morpheus.debug

import kotlinx.serialization.json.JsonElement as k_2

data class DataStoreSnapshot(
    val timestamp: Long,
    val data: k_2
)
