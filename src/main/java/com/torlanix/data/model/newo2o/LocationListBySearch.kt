package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * A page of the shop's stores matching a search key (LocationV2/QueryLocationList), in the same
 * envelope as the other store lists: the stores under Data.List.
 */
data class LocationListBySearch(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: Datum = Datum(),
) {
    data class Datum(
        @SerializedName("List")
        val lists: ArrayList<LocationListDataList> = ArrayList(),
    )
}
