/*
 * Names the delivery region scopes and maps a raw string to one of them.
 */
package com.torlanix.data.model.salepagev2info

/**
 * 宅配地區範圍
 */
enum class TargetRegionType(val value: String) {
    All("All"),
    CountryRegion("CountryRegion");

    companion object {
        @JvmStatic
        fun from(value: String?): TargetRegionType? {
            // Case is ignored, so "all" gives All, and null or unknown text gives null.
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
