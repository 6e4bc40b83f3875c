package com.torlanix.data.model.cytero

/**
 * How a shipping coupon discounts the shipping fee, by the coupon's discountTypeDef: free
 * shipping, an amount off, or a percentage off.
 */
enum class ShippingCouponDiscountType(val typeDef: String) {
    FreeShipping("FreeShipping"),
    Price("FreeShippingByPrice"),
    Percent("FreeShippingByPercent");

    companion object {
        /** Case-insensitive match on [typeDef]; null for null or any non-shipping type. */
        @JvmStatic
        fun from(typeDef: String?): ShippingCouponDiscountType? =
            values().firstOrNull { it.typeDef.equals(typeDef, ignoreCase = true) }
    }
}
