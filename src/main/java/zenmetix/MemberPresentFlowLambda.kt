/*
 * On a flow error, ignores the error and collector and sets the view model state to the
 * repository's stored present status.
 */
package zenmetix

import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

class MemberPresentFlowLambda(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(collector: FlowCollector<PresentStatus?>, error: Throwable) {
        viewModel.brivaNorState.value = viewModel.repo.presentStatusStore
    }
}
