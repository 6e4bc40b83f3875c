package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Answer of the location detail list call: the requested stores under Data. Gson does not enforce
 * the non-null list, so a missing key still reads as null.
 */
data class LocationDetailListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<LocationListDataList?> = emptyList(),
)
