/*
 * Enumerates dispatch code kinds, where each value string equals its SerializedName, so Gson
 * parsing and from agree.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

enum class DispatchCodeType(val value: String) {
    @SerializedName("CyteRo")
    CyteRo("CyteRo"),

    @SerializedName("GiftCoupon")
    GiftCoupon("GiftCoupon"),

    @SerializedName("PromoCodeKOL")
    KOLCode("PromoCodeKOL"),

    @SerializedName("PromoCodeMGO")
    MGOCode("PromoCodeMGO"),

    @SerializedName("FreeShippingCyteRo")
    ShippingCoupon("FreeShippingCyteRo"),

    ;

    companion object {
        /**
         * Returns null for a null or unmatched string, and matching is case-sensitive, so "cytero"
         * finds nothing.
         */
        fun from(value: String?) =
            DispatchCodeType.values().find { it.value == value }
    }
}
