package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Body of the location detail list request: the shop and the ids of the stores (locations) to
 * describe.
 */
data class LocationDetailListRequest(
    @SerializedName("shopId")
    val shopId: Int,

    @SerializedName("locationIdList")
    val locationIdList: List<Int>
)
