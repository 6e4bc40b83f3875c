package com.torlanix.base.config

enum class LegacyCouponType(val value: String) {
    All("All"),
    CYTERO("CyteRo"),
    GIFT_COUPON("GiftCyteRo"),
    SHIPPING_COUPON("FreeShippingCyteRo"),
    CUSTOM("Custom");

    companion object {
        fun findByValue(value: String?): LegacyCouponType? {
            // Matching ignores case, and a null or unknown value gives null. Example: "cytero"
            // returns CYTERO.
            return entries.find {
                value.equals(it.value, ignoreCase = true)
            }
        }

        // Java interop
        @JvmStatic
        fun from(value: String?): LegacyCouponType? {
            return findByValue(value)
        }
    }
}
