/*
 * Times an operation from start() and makes one of two kinds of report. If delayMs elapses first,
 * the launched coroutine reports a critical event whose time equals delayMs. If the job is
 * cancelled sooner, the completion handler measures the real elapsed time. It reports a
 * non-critical event only when that time exceeds thresholdMs. Cancelling job, directly or through
 * lifecycleScope, is how the timed operation is marked finished. Subclasses decide where reports
 * go.
 */
package app.monitor2

import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class ThresholdMonitor(
    private val lifecycleScope: CoroutineScope,
    private val thresholdMs: Int,
    private val delayMs: Int,
) {
    /**
     * Holds the current timing job so it can be cancelled; each start() call replaces it.
     */
    var job: Job? = null
        private set

    open fun start() {
        val startTime = Instant.now()

        // Reports a critical timeout once the critical threshold has elapsed.
        job = lifecycleScope.launch {
            delay(delayMs.toLong())
            report(
                time = delayMs,
                warningThreshold = thresholdMs,
                criticalThreshold = delayMs,
                isExceededCriticalThreshold = true,
            )
        }

        // Runs when the job completes, whether normally or by cancellation.
        job?.invokeOnCompletion { throwable ->
            // Only a cancellation before the critical report is reported here.
            if (throwable is CancellationException) {
                // kotlinx.coroutines runs completion handlers synchronously on the completing or
                // cancelling thread, so report may run there rather than in the coroutine.
                val endTime = Instant.now()
                // Example: with thresholdMs 3000, cancelling after 4200 ms reports time 4200 as
                // non-critical, while cancelling at 2500 ms reports nothing.
                val duration = Duration.between(startTime, endTime).toMillis().toInt()
                // The comparison is strict, so a duration exactly equal to thresholdMs is not
                // reported.
                if (duration > thresholdMs) {
                    report(
                        time = duration,
                        warningThreshold = thresholdMs,
                        criticalThreshold = delayMs,
                        isExceededCriticalThreshold = false,
                    )
                }
            }
        }
    }

    abstract fun report(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isExceededCriticalThreshold: Boolean,
    )
}
