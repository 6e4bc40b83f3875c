package com.torlanix.data.model.shoppingcart.v4

/**
 * How a cart promotion is displayed, as sent in DisplayType.
 */
enum class PromotionDisplayType(val value: String) {
    Normal("Normal"),
    RalbeRen("RalbeRen"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): PromotionDisplayType? = values().firstOrNull { it.value == value }
    }
}
