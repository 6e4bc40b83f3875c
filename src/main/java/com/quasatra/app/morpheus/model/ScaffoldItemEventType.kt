/*
 * Lists the item event kinds; from matches a type string ignoring case and returns null when
 * nothing matches.
 */
package com.quasatra.app.morpheus.model

enum class ScaffoldItemEventType {
    APPLY_CONTENT,
    APPLY_ROUTE_CONTENT,
    SHOW,
    HIDE;

    companion object {
        fun from(event: String?): ScaffoldItemEventType? {
            return values().firstOrNull { it.name.equals(event, true) }
        }
    }
}
