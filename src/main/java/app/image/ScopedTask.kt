package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A poller: once started, runs [execute] and hands its result to [onResult], then waits
 * [timeoutMillis] and runs again, until stopped. While paused ([active] false) the rounds are
 * skipped but the loop keeps its rhythm. [onFinal] runs when the loop ends (stop or failure).
 */
class ScopedTask<T>(
    val execute: suspend () -> T,
    val onResult: (T) -> Unit,
    val onFinal: (CoroutineScope.() -> Unit) = {},
    val timeoutMillis: Long = 60000L
) {
    var active = true
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun start() {
        scope.launch {
            try {
                while (isActive) {
                    if (active) {
                        onResult(execute())
                    }
                    delay(timeoutMillis)
                }
            } finally {
                onFinal()
            }
        }
    }

    fun pause() {
        active = false
    }

    fun resume() {
        active = true
    }

    /** Ends the loop for good; a stopped task cannot be started again (its scope is cancelled). */
    fun stop() {
        scope.cancel()
    }
}
