package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * One district of a city in the city list: its code, display name and zip code.
 */
data class DistrictListKt(
    @SerializedName("ZipCode")
    var zipCode: Int? = null,
    @SerializedName("District")
    var district: String? = null,
    @SerializedName("DistrictName")
    var districtName: String? = null,
)
