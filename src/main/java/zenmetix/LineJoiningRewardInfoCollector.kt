/*
 * Writes the data of each emitted LINE joining reward info into the view model's present status
 * store, replacing the previous value.
 */
package zenmetix

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LineJoiningRewardInfoCollector(
    private val viewModel: BrivaNorViewModel,
) : FlowCollector<LineJoiningRewardInfo> {
    override suspend fun emit(value: LineJoiningRewardInfo) {
        viewModel.repo.presentStatusStore.lineJoiningRewardInfo = value.data
    }
}
