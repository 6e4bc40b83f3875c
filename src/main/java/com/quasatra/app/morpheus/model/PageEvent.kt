/*
 * Defines the page events as DCEvent subclasses, each pairing a fixed type string with a payload
 * map that is rebuilt from its own properties on every read. The editing events carry a path, most
 * of them a value too, and InsertConfig adds an index. The three done events wrap a nullable read
 * result under a "data" key. The upper-case type strings equal PageEventType names, while the
 * "done.invoke..." strings equal none of them.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.androiduicore.presentation.context.MapFactory
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData

sealed class PageEvent : DCEvent() {
    object Refetch : PageEvent() {
        override val type: String
            get() = "REFETCH"

        /**
         * Refetch carries no arguments, so its payload is an empty map.
         */
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }

    data class AddComponent(val path: String, val value: Any) : PageEvent() {
        override val type: String
            get() = "ADD_COMPONENT"

        override val payload: Map<String, Any>
            get() = mapOf("path" to path, "value" to value)
    }

    data class DeleteComponent(val path: String) : PageEvent() {
        override val type: String
            get() = "DELETE_COMPONENT"

        override val payload: Map<String, Any>
            get() = MapFactory.singletonMap("path", path)
    }

    data class EditConfig(val path: String, val value: Any) : PageEvent() {
        override val type: String
            get() = "EDIT_CONFIG"

        override val payload: Map<String, Any>
            get() = mapOf("path" to path, "value" to value)
    }

    data class DeleteConfig(val path: String) : PageEvent() {
        override val type: String
            get() = "DELETE_CONFIG"

        override val payload: Map<String, Any>
            get() = MapFactory.singletonMap("path", path)
    }

    /**
     * The index is passed through as an Int next to path and value, with no range check made here.
     */
    data class InsertConfig(val path: String, val value: Any, val index: Int) : PageEvent() {
        override val type: String
            get() = "INSERT_CONFIG"

        override val payload: Map<String, Any>
            get() = mapOf("path" to path, "value" to value, "index" to index)
    }

    /**
     * Because data is a var, the payload getter reflects any later reassignment, and a null data
     * still yields a "data" key mapped to null.
     */
    data class GetRouteRelatedConfigDone(var data: DCReadRouteRelatedTypeRaw?) : PageEvent() {
        override val type: String
            get() = "done.invoke.getRouteRelated"

        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }

    data class GetPageRelatedConfigDone(var data: DCReadPageRelatedTypeRaw?) : PageEvent() {
        override val type: String
            get() = "done.invoke.getPageRelated"

        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }

    data class GetTagRelatedConfigDone(var data: DCReadTagRelatedTypeRawData?) : PageEvent() {
        override val type: String
            get() = "done.invoke.getTagRelated"

        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }
}
