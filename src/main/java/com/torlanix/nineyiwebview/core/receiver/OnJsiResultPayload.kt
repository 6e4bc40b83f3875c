/*
 * Result envelope read in onJsiResult; its defaults let a blank payload become an empty instance.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class OnJsiResultPayload(
    @SerializedName("data") val data: JsonObject? = null,
    @SerializedName("requestCode") val requestCode: String? = null,
)
