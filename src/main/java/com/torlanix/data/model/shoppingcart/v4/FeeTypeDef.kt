package com.torlanix.data.model.shoppingcart.v4

/**
 * How a delivery type's shipping fee is billed, as sent in FeeTypeDef.
 */
enum class FeeTypeDef(val value: String) {
    Free("Free"),
    OverPrice("OverPrice"),
    WeightBilling("WeightBilling"),
    Fixed("Fixed"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): FeeTypeDef? = values().firstOrNull { it.value == value }
    }
}
