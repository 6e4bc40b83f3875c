/*
 * Four machine states; only Processing carries data, an optional JSON tree, and the other three
 * are singleton data objects.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.machine.DCState
import kotlinx.serialization.json.JsonElement as EncodedTree

sealed class HttpClientState : DCState {
    data object Initializing : HttpClientState()
    data object Ready : HttpClientState()
    data class Processing(val dp: EncodedTree?) : HttpClientState()
    data object Failure : HttpClientState()
}
