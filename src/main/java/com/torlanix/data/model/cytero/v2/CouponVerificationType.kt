package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * How an offline coupon is verified: in the app itself, or by the store's POS scanning its code.
 * [typeDef] is the wire string.
 */
enum class CouponVerificationType(val typeDef: String) {
    @SerializedName("AppAndWeb")
    App("AppAndWeb"),

    @SerializedName("FrontlineOrPos")
    POSScan("FrontlineOrPos"),
    ;

    companion object {
        /**
         * Matches [typeDef] ignoring case; a null or unknown value falls back to App.
         */
        @JvmStatic
        fun from(typeDef: String?): CouponVerificationType =
            entries.firstOrNull { it.typeDef.equals(typeDef, ignoreCase = true) } ?: App
    }
}
