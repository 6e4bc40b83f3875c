package com.torlanix.data.model.customui.type

/**
 * The kind of a custom UI section; value is the name the config API uses in
 * sectionBaseInfo.sectionType (CustomUISectionDeserializer picks the section class by it).
 */
enum class CustomUISectionType(val value: String) {
    TopBarIcon("TopBarIcon"),
    SearchBar("SearchBar"),
    ShopLogo("ShopLogo"),
    TopBarImage("TopBarImage"),
    SideBarIcon("SideBarIcon"),
    BottomBarIcon("BottomBarIcon"),
    None("None");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to None. */
        @JvmStatic
        fun from(value: String?): CustomUISectionType {
            return values().find { it.value == value } ?: None
        }
    }
}
