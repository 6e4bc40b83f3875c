/*
 * Models items as a closed set of three cases: a static list of strings, a dynamic marker that
 * carries the fixed value "auto", or an unknown fallback.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

sealed class Items {
    @Serializable
    data class Static(val value: List<@Serializable String>) : Items()

    @Serializable
    data object Dynamic : Items() {
        val value: String = "auto"

        override fun toString(): String {
            return "Dynamic"
        }
    }

    @Serializable
    data object Unknown : Items()
}
