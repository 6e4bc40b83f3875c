/*
 * Defines app-level events as a sealed DCEvent hierarchy, each exposing a type string and a
 * payload map that consumers match on. The ready, publish-ready and refetch events carry empty
 * payloads. The init-config result events carry their error or fetched data under a single key.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

/**
 * 应用层的一些事件
 * e.g. 就绪、刷新等
 */
sealed class AppEvent : DCEvent() {

    object AllResourceReady : AppEvent() {
        override val type: String
            get() = AppEventType.ALL_RESOURCE_READY.name
        override val payload: Map<String, Any>
            get() = emptyMap()
    }

    object OnReadyToPublish : AppEvent() {
        /**
         * This literal has no AppEventType entry, so AppEventType.from returns null for it.
         */
        override val type: String
            get() = "ON_READY_TO_PUBLISH"
        override val payload: Map<String, Any>
            get() = emptyMap()
    }

    object Refetch : AppEvent() {
        override val type: String
            get() = AppEventType.REFETCH.name
        override val payload: Map<String, Any>
            get() = emptyMap()
    }

    data class GetInitConfigError(
        val error: ErrorInfo
    ) : AppEvent() {
        override val type: String
            get() = "error.platform.getInitConfig"
        override val payload: Map<String, Any>
            get() = mapOf(
                "error" to error
            )
    }

    data class GetInitConfigDone(
        var data: DCReadInitConfigTypeRaw?
    ) : AppEvent() {
        override val type: String
            get() = "done.invoke.getInitConfig"
        /**
         * The value under data may be null, because data is nullable and mutable after
         * construction.
         */
        override val payload: Map<String, Any?>
            get() = mapOf(
                "data" to data
            )
    }

    data class Error(
        val error: ErrorInfo
    ) : AppEvent() {
        /**
         * Uses the same type string as GetInitConfigError, so matching on type alone cannot tell
         * the two apart.
         */
        override val type: String
            get() = "error.platform.getInitConfig"
        override val payload: Map<String, Any>
            get() = mapOf(
                "error" to error
            )
    }
}
