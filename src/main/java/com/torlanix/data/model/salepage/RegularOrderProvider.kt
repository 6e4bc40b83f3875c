package com.torlanix.data.model.salepage

/**
 * Who runs a sale page's regular (subscription) orders: the shop's own system ([Nine1]) or the
 * GameBall service ([GameBall]).
 */
enum class RegularOrderProvider {
    Nine1,
    GameBall,
    ;

    companion object {
        /**
         * Matches the server text case-insensitively; a missing or unknown text gives null.
         */
        @JvmStatic
        fun from(value: String?): RegularOrderProvider? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
