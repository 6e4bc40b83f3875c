package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The shop's store list near a position: the stores under Data.List, whether the server already
 * sorted them (IsStoreSort) and how many stores the shop has in all (LocationCount).
 */
data class LocationListRoot(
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
        @SerializedName("IsStoreSort")
        val isStoreSort: Boolean = false,
        @SerializedName("LocationCount")
        val locationCount: Int = 0,
    )
}
