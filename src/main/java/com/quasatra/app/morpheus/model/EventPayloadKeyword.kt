/*
 * Payload key names as enum constants, each carrying its string key.
 */
package com.quasatra.app.morpheus.model

enum class EventPayloadKeyword(val value: String) {
    VIEW_FROM("view_from")
}
