/*
 * Body serialized into the onJsiResult script, pairing a request code with its result data.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal data class OnJsiPayload(
    @SerializedName("requestCode") val requestCode: String,
    @SerializedName("data") val data: JsonElement,
)
