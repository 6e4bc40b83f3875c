/*
 * Fetches the present-with-purchase data for one member and emits the unwrapped response body to
 * the supplied collector.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

class MemberPresentWithPurchaseFlow(val memberId: Int) {
    suspend operator fun invoke(emit: FlowCollector<Any?>) {
        val response = WebApiClient.getWebApiService().getMemberPresentWithPurchase(memberId)
        emit.emit(ResponseUtils.unwrapBody(response))
    }
}
