package coupon.ticket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job

/**
 * Holds the reactive time state for a single running clock. Only composables that read
 * [timeMillis] will recompose when it changes — the rest of the tree is unaffected.
 */
internal class ClockState {

    /**
     * Stays 0 until a ticker first writes, so readers must allow for 0.
     */
    val timeMillis: MutableState<Long> = mutableStateOf(0L)

    /**
     * The owner starts and cancels this job, and cancelling it stops the ticker.
     */
    var tickerJob: Job? = null
}
