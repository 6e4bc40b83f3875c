package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A store the cart's items can be picked up at, with its address and opening hours.
 */
data class LocationList(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("NormalTime")
    val normalTime: String? = null,
    @SerializedName("WeekendTime")
    val weekendTime: String? = null,
)
