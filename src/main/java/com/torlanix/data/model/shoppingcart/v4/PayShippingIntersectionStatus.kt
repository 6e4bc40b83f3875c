package com.torlanix.data.model.shoppingcart.v4

/**
 * Whether an item's pay types and shipping types have a usable intersection.
 */
enum class PayShippingIntersectionStatus(val value: String) {
    Normal("Normal"),
    NoIntersection("NoIntersection"),
    OverseaNoIntersection("OverseaNoIntersection"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): PayShippingIntersectionStatus? = values().firstOrNull { it.value == value }
    }
}
