package app.coroutines

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in its own job; a failure stays inside it: it is reported to the error
 * handler only when [reportErrors] is set, then handed to [onError]. [onFinally] runs after
 * success, failure and cancellation alike (callers dismiss their progress dialog there).
 */
fun CoroutineScope.launchEx(
    reportErrors: Boolean,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job =
    launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            onError(e)
        } finally {
            onFinally()
        }
    }
