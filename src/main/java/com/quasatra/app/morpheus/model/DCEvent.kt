package com.quasatra.app.morpheus.model

/**
 * Base class for events.
 *
 * @property payload the event's values, keyed by name.
 */
abstract class DCEvent {
    abstract val type: String

    /**
     * Values are non-null; absent fields are left out, not stored as null.
     */
    abstract val payload: Map<String, Any?>
}
