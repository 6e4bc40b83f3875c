package com.torlanix.data.model.customui.type

/**
 * The screen a custom UI config belongs to; value is the name the config API uses.
 */
enum class CustomUIScreenType(val value: String) {
    Home("Home"),
    SideBar("SideBar"),
    MenuList("MenuList"),
    None("None");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to None. */
        @JvmStatic
        fun from(value: String?): CustomUIScreenType {
            return values().find { it.value == value } ?: None
        }

        /** For the API's own enum of screen types: matched by its constant name. */
        @JvmStatic
        fun from(value: Enum<*>?): CustomUIScreenType = from(value?.name)
    }
}
