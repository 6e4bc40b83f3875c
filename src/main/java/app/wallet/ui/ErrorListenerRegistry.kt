/*
 * Keeps one process-wide set of exception handlers and passes each reported exception to every
 * handler, in the order they were added.
 */
package app.wallet.ui

import app.wallet.error.ExceptionHandler
import java.util.LinkedHashSet

object ErrorListenerRegistry {
    val listeners = LinkedHashSet<ExceptionHandler>()
    fun dispatchError(throwable: Exception) {
        for (listener in listeners) {
            listener.reportError(throwable)
        }
    }
}
