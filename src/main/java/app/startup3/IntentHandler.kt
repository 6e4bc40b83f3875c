package app.startup3

import android.content.Intent

/**
 * Handles an incoming intent; [order] is used to sort the handlers.
 */
interface IntentHandler {
    fun canHandle(intent: Intent): Boolean
    /**
     * Sort key read by PriorityComparator.
     */
    val order: Int
    /**
     * Returns a deferred action. Running it reports whether the intent was consumed.
     */
    fun handle(intent: Intent): () -> Boolean
}
