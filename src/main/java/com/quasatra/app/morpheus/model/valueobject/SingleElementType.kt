/*
 * Lists the four element kinds a single node may take and maps text to one of them, ignoring case.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SingleElementType {
    Box,
    Button,
    Link,
    Form;

    companion object {
        // Case-insensitive lookup by enum name
        fun from(value: String): SingleElementType {
            for (name in entries) {
                if (name.name.equals(value, true)) {
                    return name
                }
            }
            // Text that matches no name throws a plain Exception rather than returning null.
            throw Exception("unsupported singleElementType：$value")
        }
    }
}
