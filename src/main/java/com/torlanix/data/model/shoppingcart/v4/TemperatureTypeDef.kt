package com.torlanix.data.model.shoppingcart.v4

/**
 * Storage temperature of a delivery type or sale page, as sent in TemperatureTypeDef.
 */
enum class TemperatureTypeDef(val value: String) {
    Normal("Normal"),
    Refrigerator("Refrigerator"),
    Freezer("Freezer"),
    ;

    companion object {
        /**
         * Returns the entry whose value equals [value]; null for null or an unknown string.
         */
        @JvmStatic
        fun from(value: String?): TemperatureTypeDef? = values().firstOrNull { it.value == value }
    }
}
