package com.torlanix.data.model.customui.type

/**
 * The part of a custom UI screen a page config describes; value is the name the config API uses.
 */
enum class CustomUIPageType(val value: String) {
    Header("Header"),
    Footer("Footer"),
    FrequentlyUsed("FrequentlyUsed"),
    None("None");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to None. */
        @JvmStatic
        fun from(value: String?): CustomUIPageType {
            return values().find { it.value == value } ?: None
        }
    }
}
