package com.torlanix.data.model.salepage

/**
 * How a sale page with regular orders may be bought: only as a regular order ([Regular]), or also
 * once ([HasBuyOnce]).
 */
enum class RegularOrderOption {
    Regular,
    HasBuyOnce,
    ;

    companion object {
        /**
         * Matches the server text case-insensitively; a missing or unknown text gives null.
         */
        @JvmStatic
        fun from(value: String?): RegularOrderOption? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
