package coupon.ticket

import kotlinx.coroutines.delay

/**
 * Writes the current time into [clock] once a second until the calling coroutine is cancelled.
 */
internal suspend fun runClockTicker(clock: ClockState) {
    // Only cancelling the coroutine ends the loop.
    while (true) {
        // Writes the time before the first delay, so readers get a real time at once.
        clock.timeMillis.value = System.currentTimeMillis()
        delay(1000)
    }
}
