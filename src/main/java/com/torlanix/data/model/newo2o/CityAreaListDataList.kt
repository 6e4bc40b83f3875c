package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * One city of the shop's city/area list, with the areas in it that have stores. [type] is set by
 * the app for the row it is shown as: 0 header, 1 city, 3 oversea footer (areas get 2).
 */
class CityAreaListDataList {
    @SerializedName("Id")
    var id: Int = 0

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("AreaList")
    var cityAreaDataAreaLists: ArrayList<CityAreaDataAreaList> = arrayListOf()

    @Transient
    var type: Int = 0

    /**
     * One area of a city; [type] is set by the app like the city's.
     */
    class CityAreaDataAreaList {
        @SerializedName("Id")
        var id: Int = 0

        @SerializedName("Title")
        var title: String? = null

        @Transient
        var type: Int = 0
    }
}
