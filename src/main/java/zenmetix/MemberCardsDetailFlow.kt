/*
 * Fetches details for the given card ids under the configured shop and emits the result once into
 * the supplied collector.
 */
package zenmetix

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.getMemberCardsDetail

class MemberCardsDetailFlow(private val cardIds: List<String>) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val shopId = ConfigManager.getShopId()
        val requestBody = MemberCardsDetailRequestBody(shopId, cardIds)
        // Only the request runs on the IO dispatcher. emit happens after withContext returns, back
        // in the collector's own context, which flow collectors require.
        val result = withContext(Dispatchers.IO) {
            getMemberCardsDetail(requestBody)
        }
        collector.emit(result)
    }
}
