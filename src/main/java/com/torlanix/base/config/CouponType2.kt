package com.torlanix.base.config

enum class CouponType2(val value: String) {
    All("All"),
    CYTERO("CyteRo"),
    GIFT_COUPON("GiftCyteRo"),
    SHIPPING_COUPON("FreeShippingCyteRo"),
    CUSTOM("Custom");

    companion object {
        fun findByValue(value: String?): CouponType2? {
            // Matching ignores case, and a null or unknown value gives null. Example: "cytero"
            // returns CYTERO.
            return entries.find {
                value.equals(it.value, ignoreCase = true)
            }
        }

        // Java interop
        @JvmStatic
        fun from(value: String?): CouponType2? {
            return findByValue(value)
        }
    }
}
