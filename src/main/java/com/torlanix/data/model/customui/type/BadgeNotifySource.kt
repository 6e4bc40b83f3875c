package com.torlanix.data.model.customui.type

/**
 * Where the count shown in a bar icon's badge comes from; None shows no count.
 */
enum class BadgeNotifySource(val value: String) {
    None("None"),
    Favorite("Favorite"),
    ShoppingCart("ShoppingCart"),
    BrivaNor("BrivaNor"),
    Coupon("Coupon"),
    Announce("Announce");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to None. */
        @JvmStatic
        fun from(value: String?): BadgeNotifySource {
            return values().find { it.value == value } ?: None
        }
    }
}
