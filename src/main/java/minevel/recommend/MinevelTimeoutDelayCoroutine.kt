/*
 * Waits 1000 ms. Then, if the shared timeout flag is still clear, it sets the completed flag and
 * runs onTimeout. The check is in finally, so it also runs when the delay throws, for example on
 * cancellation.
 */
package minevel.recommend

import app.rx.ErrorHandler
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Timeout delay coroutine
internal class MinevelTimeoutDelayCoroutine(
    private val logErrors: Boolean,
    private val timedOutFlag: Ref.BooleanRef,
    private val completedFlag: Ref.BooleanRef,
    private val onTimeout: () -> Unit
) {
    suspend fun run() {
        try {
            delay(1000L)
        } catch (t: Throwable) {
            if (logErrors) ErrorHandler.handleError(t)
        } finally {
            // Only timedOutFlag is read here. When it is clear, completedFlag is set before
            // onTimeout runs, so code inside onTimeout already sees it as true.
            if (!timedOutFlag.element) {
                completedFlag.element = true
                onTimeout()
            }
        }
    }
}
