/*
 * Flow body that fetches the CRM shop member card for the given shop id and emits the unwrapped
 * response to the collector once.
 */
package zenmetix

import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

class CrmShopMemberCardInfoFlow(private val shopId: Int) {

    suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCard>) {
        collector.emit(
            WebApiClient.getWebApiService().getCrmShopMemberCardInfo(shopId).unwrapBody()
        )
    }
}
