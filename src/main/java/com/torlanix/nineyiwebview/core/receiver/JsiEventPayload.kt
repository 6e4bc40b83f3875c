/*
 * Envelope decoded from a bridge event: an event type, an optional JSON data object and an
 * optional request code.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class JsiEventPayload(
    @SerializedName("eventType") val eventType: String?,
    @SerializedName("data") val data: JsonObject? = null,
    @SerializedName("requestCode") val requestCode: String? = null
)
