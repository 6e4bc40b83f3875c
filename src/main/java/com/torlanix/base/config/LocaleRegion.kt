package com.torlanix.base.config

import java.util.Locale

enum class LocaleRegion(val value: String) {
    Tw("tw"),
    Hk("hk"),
    My("my"),
    None("none"),
    ;

    companion object {
        fun findByValue(type: String): LocaleRegion {
            // Locale.ROOT keeps matching independent of device locale; unknown values map to None.
            return entries.firstOrNull { it.value.lowercase(Locale.ROOT) == type.lowercase(Locale.ROOT) }
                ?: None
        }

        /**
         * Same lookup for a region or country code that may be missing; null maps to None.
         */
        @JvmStatic
        fun from(code: String?): LocaleRegion = findByValue(code.orEmpty())

        @JvmStatic
        fun fromValue(code: String?): LocaleRegion = from(code)

        @JvmStatic
        fun fromCode(code: String?): LocaleRegion = from(code)

        @JvmStatic
        fun fromString(code: String?): LocaleRegion = from(code)
    }
}
