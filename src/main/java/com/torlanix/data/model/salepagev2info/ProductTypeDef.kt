/*
 * Lists product kinds, each keyed by a string, with a lookup from raw text.
 */
package com.torlanix.data.model.salepagev2info

import kotlin.jvm.JvmStatic

enum class ProductTypeDef(val type: String) {
    Virtual("Virtual"),
    Physical("Physical");

    companion object {
        @JvmStatic
        fun from(type: String?): ProductTypeDef? {
            // The match ignores case, so "virtual" yields Virtual, while null or unknown text
            // yields null.
            return values().firstOrNull {
                type.equals(it.type, ignoreCase = true)
            }
        }
    }
}
