package com.torlanix.data.model.newo2o

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One store (location) of the shop's store list, as the O2O location APIs return it.
 * Coordinates come as strings; distance, when the server sends it, is in degrees-like units that
 * the list scales by 100000 to metres. The amenity flags (creditCard, wifi, parking) are 1 when
 * the store offers them. [type] is set by the app: 0 for a store row, 1 for the "more than 100
 * stores" hint row appended to a list.
 */
@Parcelize
data class LocationListDataList(
    @SerializedName("Id")
    val id: Int = 0,

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("OuterLocationCode")
    val outerLocationCode: String? = null,

    @SerializedName("Address")
    val address: String? = null,

    @SerializedName("CityName")
    val cityName: String? = null,

    @SerializedName("TelPrepend")
    val telPrepend: String? = null,

    @SerializedName("Tel")
    val tel: String? = null,

    @SerializedName("Mobile")
    val mobile: String? = null,

    @SerializedName("Latitude")
    val latitude: String = "0",

    @SerializedName("Longitude")
    val longitude: String = "0",

    @SerializedName("Distance")
    val distance: Double? = null,

    @SerializedName("Domestic")
    val domestic: Int = 0,

    @SerializedName("ImageUrl")
    val imageUrl: String? = null,

    @SerializedName("BusinessType")
    val businessType: BusinessType? = null,

    @SerializedName("IsAvailableLocationPickup")
    val isAvailableLocationPickup: Boolean = false,

    @SerializedName("CreditCard")
    val creditCard: Int = 0,

    @SerializedName("Wifi")
    val wifi: Int = 0,

    @SerializedName("Parking")
    val parking: Int = 0,

    @SerializedName("IsAcceptTravelCard")
    val isAcceptTravelCard: Boolean = false,

    @SerializedName("NormalTime")
    val normalTime: String? = null,

    @SerializedName("WeekendTime")
    val weekendTime: String? = null,

    @SerializedName("OperationTime")
    val operationTime: String? = null,

    @SerializedName("GalleryLists")
    val galleryLists: List<String>? = null,

    @SerializedName("Remark")
    val remark: String? = null,

    /** The store's area (district) within [cityName]; the key is inferred from "CityName". */
    @SerializedName("AreaName")
    val areaName: String? = null,

    /** The store's introduction text (key inferred from the other fields' naming). */
    @SerializedName("Introduction")
    val introduction: String? = null,

    /** Where the store's multi-language introduction HTML is kept (key inferred likewise). */
    @SerializedName("IntroductionMulHtmlUrl")
    val introductionMulHtmlUrl: String? = null,

    var type: Int = 0,

    /** True when the store has been deleted (key inferred from the other "Is" flags' naming). */
    @SerializedName("IsDelete")
    val isDelete: Boolean = false,

    /** True when the store is hidden from customers (key inferred likewise). */
    @SerializedName("IsInvisible")
    val isInvisible: Boolean = false,
) : Parcelable
