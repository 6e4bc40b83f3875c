/*
 * Pairs a state code and name with its cities; building it in Kotlin without a city list gives an
 * empty list.
 */
package com.torlanix.data.model.brivanor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZipCodeStates(
    @SerializedName("State") var state: String? = null,
    @SerializedName("StateName") var stateName: String? = null,
    @SerializedName("CityList") var cityList: List<CityList> = emptyList()
)
