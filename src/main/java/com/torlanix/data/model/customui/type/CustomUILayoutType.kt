package com.torlanix.data.model.customui.type

/**
 * The layout of a custom UI page. The *Default layouts stand for the app's built-in sections,
 * which replace whatever sections the page carries.
 */
enum class CustomUILayoutType(val value: String) {
    TopBarDefault("TopBarDefault"),
    BottomBarDefault("BottomBarDefault"),
    BottomBarCenterPop("BottomBarCenterPop"),
    FrequentlyUsedDefault("FrequentlyUsedDefault"),
    None("None");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to None. */
        @JvmStatic
        fun from(value: String?): CustomUILayoutType {
            return values().find { it.value == value } ?: None
        }
    }
}
