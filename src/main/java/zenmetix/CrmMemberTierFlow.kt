/*
 * Fetches one shop's CRM member tier from the web API and emits the unwrapped response body to the
 * given collector, once per call.
 */
package zenmetix

import api.WebApiClient
import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierFlow(private val shopId: Int) {
    suspend fun collectInto(collector: FlowCollector<CrmMemberTierData?>) {
        val response = WebApiClient.getWebApiService().getCrmMemberTier(shopId)
        val data = ResponseUtils.unwrapBody<CrmMemberTierData>(response)
        collector.emit(data)
    }
}
