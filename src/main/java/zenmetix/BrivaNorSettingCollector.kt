/*
 * Fetches one member's setting list from the CDN web service and emits the unwrapped body once, as
 * a flow builder block.
 */
package zenmetix

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal class BrivaNorSettingCollector(private val memberId: Int) :
    suspend (FlowCollector<BrivanorSettingListReturnCode?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BrivanorSettingListReturnCode?>) {
        collector.emit(
            ResponseUtils.unwrapBody(
                WebApiClient.getWebCdnService()
                    .getBrivaNorSettingList(memberId)
            )
        )
    }
}
