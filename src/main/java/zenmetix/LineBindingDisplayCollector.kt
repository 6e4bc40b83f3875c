/*
 * Turns LineBindingDisplay responses into the boolean in bonusTransactionsFlow. The value is true
 * only for an API0001 response whose data has at least one of the three line-binding flags exactly
 * true.
 */
package zenmetix

import api2.ApiReturnCode
import com.torlanix.data.model.brivanor.LineBindingDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LineBindingDisplayCollector(
    val viewModel: BrivaNorViewModel,
    val scope: CoroutineScope
) : FlowCollector<LineBindingDisplay> {
    override suspend fun emit(value: LineBindingDisplay) {
        if (value.returnCode == ApiReturnCode.API0001.toString()) {
            // Only successful responses are cached, so any other code leaves the previously stored
            // value in place.
            viewModel.repo.presentStatusStore.lineBindingDisplay = value
            value.data?.run {
                // A null flag counts as false; for example, card null, hint false and popup true
                // gives true.
                viewModel.bonusTransactionsFlow.value = (lineBindingCard == true ||
                        lineBindingHint == true ||
                        lineBindingPopup == true)
            } ?: run { viewModel.bonusTransactionsFlow.value = false }
        } else {
            viewModel.bonusTransactionsFlow.value = false
        }
    }
}
