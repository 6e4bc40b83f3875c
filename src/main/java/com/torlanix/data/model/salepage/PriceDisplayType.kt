package com.torlanix.data.model.salepage

/**
 * How a sale page shows its price: as money ([Price]) or as points plus money ([PointPay]).
 */
enum class PriceDisplayType {
    Price,
    PointPay,
    ;

    companion object {
        /**
         * Matches the server text case-insensitively; a missing or unknown text shows as [Price].
         */
        @JvmStatic
        fun from(value: String?): PriceDisplayType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Price
    }
}
