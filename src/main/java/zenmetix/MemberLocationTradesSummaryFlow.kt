/*
 * Fetches the trades summary for one member location from the web API and emits the unwrapped
 * response body to the given collector.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

class MemberLocationTradesSummaryFlow(val memberLocationId: Int) {
    suspend operator fun invoke(emit: FlowCollector<Any?>) {
        val response = WebApiClient.getWebApiService().getMemberLocationTradesSummary(memberLocationId)
        emit.emit(ResponseUtils.unwrapBody(response))
    }
}
