/*
 * Takes each LoginLineInfo emitted by a flow and writes its login channel id into the view model's
 * errorMessageFlow. An empty string is written when the data or the id is null.
 */
package zenmetix

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

class LineChannelIdCollector(
    private val viewModel: BrivaNorViewModel
) : FlowCollector<LoginLineInfo> {
    override suspend fun emit(value: LoginLineInfo) {
        val lineInfo = value
        val data = lineInfo.data
        val rawChannelId = data?.loginChannelId
        val channelId = rawChannelId ?: ""
        viewModel.errorMessageFlow.value = channelId
    }
}
