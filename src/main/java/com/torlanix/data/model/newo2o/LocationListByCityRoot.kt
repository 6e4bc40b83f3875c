package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * A page of the shop's store list (by city, by area or overseas): the stores under Data.List.
 * Gson does not enforce the non-null fields, so a missing key still reads as null.
 */
data class LocationListByCityRoot(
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
