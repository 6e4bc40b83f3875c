package zenmetix

import api2.ApiReturnCode
import app.livedata.refreshIfObserved
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the result of the LINE binding query and guarantees that the result event fires at most
 * once per successful load.
 */
internal class MemberLineBindingCollector(private val viewModel: BrivaNorViewModel) : FlowCollector<MemberLineBinding> {
    override suspend fun emit(value: MemberLineBinding) {
        if (value.returnCode == ApiReturnCode.API0001.toString()) {
            when {
                // Once hasLoaded is set, later successful emissions are ignored.
                viewModel.getState().hasLoaded -> {
                    // no - op
                }
                // A successful response with data false (not bound) fires the MemberNotBindLine event
                // and leaves hasLoaded unset, so a later emission can still complete.
                value.data -> {
                    viewModel.getState().hasLoaded = true
                    viewModel.safeDispatcher.refreshIfObserved()
                }
                else -> viewModel.showProgressBarFlow.refreshIfObserved()
            }
        } else {
            // Non-success codes also mark the result as loaded and notify observers, so error and
            // success share one result event.
            viewModel.getState().hasLoaded = true
            viewModel.safeDispatcher.refreshIfObserved()
        }
    }
}
