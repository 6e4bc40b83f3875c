package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Response of the cart's pickup store list API; API0001 means success.
 */
data class LocationListForPickup(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val locationListForPickUpData: Data? = null,
) {
    /** One page of pickup stores. */
    data class Data(
        @SerializedName("LocationList")
        val locationLists: List<LocationList>? = null,
    )
}
