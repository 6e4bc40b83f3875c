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
    }
}
