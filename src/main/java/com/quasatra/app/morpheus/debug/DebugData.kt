/*
 * Bundles optional debug details; unset parts stay null, and snapshots default to empty.
 */
package com.quasatra.app.morpheus.debug

data class DebugData(
    val jsEngineInfo: JsEngineInfo? = null,
    val apiErrorInfo: ApiErrorInfo? = null,
    val eventQueueInfo: EventQueueInfo? = null,
    val dataStoreSnapshots: List<DataStoreSnapshot> = emptyList()
)
