/*
 * Requests the shipping status for a member from the web API, unwraps the response body through
 * ResponseUtils and emits that one value.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

class ShippingStatusCollector(private val memberId: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = ResponseUtils.unwrapBody(WebApiClient.getWebApiService().getShippingStatusForUser(this.memberId))
        collector.emit(result)
    }
}
