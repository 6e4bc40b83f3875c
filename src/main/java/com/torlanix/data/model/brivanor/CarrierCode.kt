/*
 * Single-field Gson model. Its type is non-null, but Gson can still leave it null when the key is
 * absent.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class CarrierCode(
    @SerializedName("CarrierCode")
    val carrierCode: String
)
