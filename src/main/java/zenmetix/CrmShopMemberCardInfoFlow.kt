package zenmetix

import api.WebApiClient
import apiinit.unwrapBody
import kotlinx.coroutines.flow.FlowCollector

class CrmShopMemberCardInfoFlow(private val shopId: Int) {

    /**
     * Emits exactly one value; any failure from the call or unwrapBody propagates to the flow's
     * catch.
     */
    suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCardInfo>) {
        collector.emit(
            WebApiClient.getWebApiService().getCrmShopMemberCardInfo(shopId).unwrapBody()
        )
    }
}
