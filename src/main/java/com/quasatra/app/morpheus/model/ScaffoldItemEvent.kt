/*
 * Defines events aimed at a single scaffold item: setting its content, either directly or by route
 * path and language, and showing or hiding it. Each type string is a ScaffoldItemEventType name,
 * and the events that carry data put their fields into the payload.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType

sealed class ScaffoldItemEvent : DCEvent() {

    data class ApplyContent(val item: ScaffoldItemType) : ScaffoldItemEvent() {
        override val type: String get() = ScaffoldItemEventType.APPLY_CONTENT.name
        /**
         * The payload holds the ScaffoldItemType object itself, not a string form of it.
         */
        override val payload: Map<String, Any?> get() = mapOf("item" to item)
    }

    data class ApplyRouteContent(val path: String, val lang: String?) : ScaffoldItemEvent() {
        override val type: String get() = ScaffoldItemEventType.APPLY_ROUTE_CONTENT.name
        override val payload: Map<String, Any?> get() = mapOf("path" to path, "lang" to lang)
    }

    object Show : ScaffoldItemEvent() {
        override val type: String get() = ScaffoldItemEventType.SHOW.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }

    object Hide : ScaffoldItemEvent() {
        override val type: String get() = ScaffoldItemEventType.HIDE.name
        override val payload: Map<String, Any?> get() = mapOf<String, Any>()
    }
}
