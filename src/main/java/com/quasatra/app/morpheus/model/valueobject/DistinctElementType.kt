/*
 * Lists the nine serializable element kinds and resolves a name string to one of them regardless
 * of case.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class DistinctElementType {
    Box,
    Column,
    Row,
    Grid,
    MeshArea,
    Flow,
    Group,
    TabScrollBox,
    SwitchBox;

    companion object {
        /** Looks up an entry by name, ignoring case. */
        @Throws(Exception::class)
        fun from(value: String): DistinctElementType {
            // Scans entries in order, so "row" or "ROW" yields Row, while a name matching no entry
            // throws instead of returning null.
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported distinctElementType：${value}")
        }
    }
}
