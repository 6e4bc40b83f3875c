/*
 * Resolves a type string case-insensitively to a page event kind, so "refetch" gives REFETCH; null
 * or "done.invoke" strings give null.
 */
package com.quasatra.app.morpheus.model

enum class PageEventType {
    REFETCH,
    ADD_COMPONENT,
    DELETE_COMPONENT,
    EDIT_CONFIG,
    DELETE_CONFIG,
    INSERT_CONFIG,
    ;

    companion object {
        fun from(errorCode: String?): PageEventType? {
            return values().find { it.name.equals(errorCode, ignoreCase = true) }
        }
    }
}
