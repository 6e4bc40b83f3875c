package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Response of the shop's city/area list: the cities (each with its areas) that have stores, and
 * whether the shop also has stores overseas.
 */
data class CityAreaListRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val cityAreaListData: CityAreaListData = CityAreaListData(),
) {
    data class CityAreaListData(
        @SerializedName("List")
        val lists: ArrayList<CityAreaListDataList> = arrayListOf(),

        @SerializedName("IsOverseaLocationExist")
        val isOverseaLocationExist: Boolean = false,
    )
}
