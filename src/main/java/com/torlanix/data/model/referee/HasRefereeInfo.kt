package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * The bound referee: [name] and the store ([locationName]) of the referee; [isRefereeManBindFromGuid]
 * tells that the binding was made for the device GUID rather than the member.
 */
data class HasRefereeInfo(
    @SerializedName("IsHasRefereeMan")
    val isHasRefereeMan: Boolean = false,

    @SerializedName("IsRefereeManBindFromGuid")
    val isRefereeManBindFromGuid: Boolean = false,

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("LocationName")
    val locationName: String? = null,
)
