package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Container element types whose single content node is repeated once per item. */
@Serializable
enum class DuplicateElementType {
    Box,
    Column,
    Row,
    Grid,
    Flow;

    companion object {
        /** Looks up an entry by name, ignoring case; an unknown name throws. */
        @Throws(Exception::class)
        fun from(value: String): DuplicateElementType {
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported duplicateElementType：${value}")
        }
    }
}
