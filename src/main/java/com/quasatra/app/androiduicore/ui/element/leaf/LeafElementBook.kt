/*
 * Names the leaf element kinds and maps a type string to one.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

enum class LeafElementBook {
    Icon,
    Text,
    Image,
    Input,
    Video;

    companion object {
        /**
         * Matching ignores case, so "TEXT" gives Text; null or unknown types give null.
         */
        fun from(type: String?): LeafElementBook? {
            return values().find { it.name.equals(type, ignoreCase = true) }
        }
    }
}
