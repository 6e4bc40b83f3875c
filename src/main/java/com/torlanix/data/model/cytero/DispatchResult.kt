/*
 * Gson-mapped result with two promo code ids, a DispatchCodeType, a usage start time and a display
 * message. Every field is nullable, so a missing JSON key leaves null.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class DispatchResult(
    @SerializedName("PromoCodeId")
    val promoCodeId: Long?,
    @SerializedName("PromoCodeSlaveId")
    val promoCodeSlaveId: Long?,
    @SerializedName("PromoCodeType")
    val promoCodeType: DispatchCodeType?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
    @SerializedName("DisplayMessage")
    val displayMessage: String?
)
