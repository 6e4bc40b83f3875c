package zenmetix

import app.returncode.ApiReturnCode
import com.torlanix.data.model.brivanor.LineBindingDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LineBindingDisplayCollector(
    val viewModel: BrivaNorViewModel,
    val scope: CoroutineScope
) : FlowCollector<LineBindingDisplay> {
    /**
     * Caches the display settings only on an API0001 return code; any other code or missing data
     * ends with loading false.
     */
    override suspend fun emit(value: LineBindingDisplay) {
        if (value.getReturnCode() == ApiReturnCode.API0001.toString()) {
            viewModel.repo.store.lineBindingDisplay = value
            value.getData()?.run {
                // loading becomes true only when at least one of the card, hint or popup flags is
                // exactly true; null counts as false.
                viewModel.loading.value = (getLineBindingCard() == true ||
                        getLineBindingHint() == true ||
                        getLineBindingPopup() == true)
            } ?: run { viewModel.loading.value = false }
        } else {
            viewModel.loading.value = false
        }
    }
}
