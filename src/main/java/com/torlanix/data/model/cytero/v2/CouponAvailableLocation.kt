package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * A store where a coupon can be collected, with its remaining quantity there.
 */
data class CouponAvailableLocation(
    @SerializedName("LocationId")
    val locationId: Long?,

    @SerializedName("LocationCode")
    val locationCode: String?,

    @SerializedName("LocationName")
    val locationName: String?,

    @SerializedName("CityName")
    val cityName: String?,

    @SerializedName("Address")
    val address: String?,

    @SerializedName("Qty")
    val qty: Int?,

    @SerializedName("Latitude")
    val latitude: Double?
)
