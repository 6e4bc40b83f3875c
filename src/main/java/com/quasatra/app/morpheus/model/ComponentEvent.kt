package com.quasatra.app.morpheus.model

/**
 * Events raised by a component; each one carries its [type] name and a
 * [payload] map of its fields.
 */
sealed class ComponentEvent : DCEvent() {

    /** Requests a retry; carries no values. */
    object Retry : ComponentEvent() {
        /**
         * The type string matches a ComponentEventType name, so ComponentEventType.from maps it
         * back to that entry.
         */
        override val type: String get() = "RETRY"
        /**
         * A fresh empty map on every read; Retry has no fields to send.
         */
        override val payload: Map<String, Any> get() = mapOf()
    }

    /** Binds the processor [value] to [path] of component [componentId]. */
    data class BindProcessor(val componentId: String, val path: String, val value: Any) :
        ComponentEvent() {
        override val type: String get() = "BIND_PROCESSOR"
        /**
         * Map values are non-null Any, so value can never be null here.
         */
        override val payload: Map<String, Any>
            get() = mapOf("componentId" to componentId, "path" to path, "value" to value)
    }

    /** Unbinds the processor [processorId] from [path]. */
    data class UnbindProcessor(
        val componentId: String,
        val path: String,
        val processorId: String,
    ) : ComponentEvent() {
        override val type: String get() = "UNBIND_PROCESSOR"
        /**
         * processorId replaces value: an unbind names the processor to remove rather than carrying
         * one.
         */
        override val payload: Map<String, Any>
            get() = mapOf(
                "componentId" to componentId,
                "path" to path,
                "processorId" to processorId,
            )
    }

    /** Sets the config at [path] to [value]. */
    data class EditConfig(
        val componentId: String,
        val path: String,
        val value: Any,
    ) : ComponentEvent() {
        override val type: String get() = "EDIT_CONFIG"
        /**
         * Same keys as BindProcessor; only the type string tells the two apart.
         */
        override val payload: Map<String, Any>
            get() = mapOf("componentId" to componentId, "path" to path, "value" to value)
    }

    /** Deletes the config at [path]. */
    data class DeleteConfig(
        val componentId: String,
        val path: String,
    ) : ComponentEvent() {
        /**
         * Carries no value key, only the location to remove.
         */
        override val type: String get() = "DELETE_CONFIG"
        override val payload: Map<String, Any>
            get() = mapOf("componentId" to componentId, "path" to path)
    }

    /** Inserts [value] into the config at [path] at [index]. */
    data class InsertConfig(
        val componentId: String,
        val path: String,
        val value: Any,
        val index: Int,
    ) : ComponentEvent() {
        /**
         * The only payload with an Int; index goes in as the number, not as a string.
         */
        override val type: String get() = "INSERT_CONFIG"
        override val payload: Map<String, Any>
            get() = mapOf(
                "componentId" to componentId,
                "path" to path,
                "value" to value,
                "index" to index,
            )
    }
}
