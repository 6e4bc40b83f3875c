/*
 * Effect cleanup that cancels the clock state's ticker job if active, then nulls it so no stale
 * job remains.
 */
package coupon.compose.page

import androidx.compose.runtime.DisposableEffectResult
import coupon.ticket.ClockState

internal class JobCancelEffect(val uiState: ClockState) : DisposableEffectResult {
    override fun dispose() {
        if (uiState.tickerJob?.isActive == true) {
            uiState.tickerJob?.cancel()
        }
        uiState.tickerJob = null
    }
}
