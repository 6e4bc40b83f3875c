package com.torlanix.base.config

/**
 * Layout theme of the shop home: [A] uses the newer theme JSON and its own tracking names;
 * [Default] covers every other theme.
 */
enum class ThemeType {
    A,
    Default,
    ;

    companion object {
        /**
         * Case-insensitive; anything other than "A" (including null) is [Default].
         */
        @JvmStatic
        fun from(name: String?): ThemeType =
            if (A.name.equals(name, ignoreCase = true)) A else Default
    }
}
