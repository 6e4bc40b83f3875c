package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Response of LocationV2/GetLocationDetail: one store, in the same shape as the entries of the
 * store lists. A missing Data block reads as null, which the caller treats as no data.
 */
data class LocationDetailRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: LocationListDataList? = null,
)
