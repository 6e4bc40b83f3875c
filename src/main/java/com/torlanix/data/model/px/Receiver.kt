package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * The receiver of a quick-checkout order; the popup shows the name, the phone and the address
 * (city, district and detail joined).
 */
data class Receiver(
    @SerializedName("FullName") val fullName: String?,
    @SerializedName("CellPhone") val cellPhone: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("District") val district: String?,
    @SerializedName("AddressDetail") val addressDetail: String?,
)
