package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Coupon type of the v2 coupon center; [value] is the wire string (the typeDef query value and
 * the request field), e.g. "Shipping".
 */
enum class CouponType(val value: String) {
    @SerializedName("All")
    All("All"),

    @SerializedName("Discount")
    Discount("Discount"),

    @SerializedName("Shipping")
    Shipping("Shipping"),

    @SerializedName("Gift")
    Gift("Gift"),

    @SerializedName("Store")
    Store("Store"),

    @SerializedName("CyteRoCustom")
    CyteRoCustom("CyteRoCustom"),
    ;

    /**
     * The type string of the older coupon APIs (the values of LegacyCouponType): discount coupons are
     * "CyteRo", gift "GiftCyteRo", shipping "FreeShippingCyteRo" and custom "Custom". All and
     * Store, which have no older counterpart, keep their own value.
     */
    fun toLegacyCouponTypeString(): String = when (this) {
        All -> "All"
        Discount -> "CyteRo"
        Shipping -> "FreeShippingCyteRo"
        Gift -> "GiftCyteRo"
        CyteRoCustom -> "Custom"
        Store -> value
    }

    companion object {
        /**
         * Matches [value] against the wire strings ignoring case; an empty or unknown value gives
         * null.
         */
        @JvmStatic
        fun from(value: String?): CouponType? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
