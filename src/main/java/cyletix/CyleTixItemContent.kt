/*
 * Shows a stock alert for one step of a DrariVoInfo, using the sold-out status at the given index.
 */
package cyletix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import drarivo.DrariVoInfo

class CyleTixItemContent(val state: DrariVoInfo, private val index: Int) {
    @Composable
    fun LazyItemScope.Content() {
        StepGiftStockAlert(
            soldOutStatus = state.steps[index].soldOutStatus,
        )
    }
}
