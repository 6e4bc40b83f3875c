package com.torlanix.data.model.customui.type

/**
 * How a bar icon shows its notification count: the number itself (Total), a dot while the count is
 * positive (Dot), or nothing (Disable).
 */
enum class BadgeMode(val value: String) {
    Total("Total"),
    Dot("Dot"),
    Disable("Disable");

    companion object {
        /** Exact, case-sensitive match on [value]; null or unknown names map to Disable. */
        @JvmStatic
        fun from(value: String?): BadgeMode {
            return values().find { it.value == value } ?: Disable
        }
    }
}
