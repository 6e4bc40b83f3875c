package com.quasatra.app.morpheus.model

/**
 * Names of the [ComponentEvent] types. [Companion.from] looks a type up by
 * name, ignoring case, and returns null when none matches.
 */
enum class ComponentEventType {
    RETRY,
    BIND_PROCESSOR,
    UNBIND_PROCESSOR,
    EDIT_CONFIG,
    DELETE_CONFIG,
    INSERT_CONFIG;

    companion object {
        /**
         * A null or unknown name matches no entry, so the result is null rather than an exception.
         */
        fun from(errorCode: String?): ComponentEventType? =
            values().firstOrNull { it.name.equals(errorCode, ignoreCase = true) }
    }
}
