/*
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then leaves
 * districtList empty, not null, when the key is absent.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class CityList(
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("CityName")
    var cityName: String? = null,
    @SerializedName("DistrictList")
    var districtList: List<DistrictListKt> = listOf()
)
