/*
 * Maps sold-out action strings to entries, falling back to a default entry.
 */
package com.torlanix.base.config

enum class SoldOutActionType(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert"),
    ;
    companion object {
        @JvmStatic
        fun from(findValue: String?): SoldOutActionType {
            // Matches case-insensitively, so "restock" gives RESTOCK; null or unknown input gives
            // NO_RESTOCK.
            return  entries.firstOrNull { it -> it.value.equals(findValue, ignoreCase = true) } ?: NO_RESTOCK
        }

        @JvmStatic
        fun fromValue(findValue: String?): SoldOutActionType = from(findValue)
    }
}
