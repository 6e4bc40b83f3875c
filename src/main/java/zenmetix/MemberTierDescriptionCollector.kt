/*
 * A flow builder block that requests one member tier's calculation description from the web API
 * service, unwraps the response body and emits that single result.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import api.WebApiClient
import apiinit.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal class MemberTierDescriptionCollector(private val memberTierId: Int) :
    suspend (FlowCollector<MemberTierCalculateDescription?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MemberTierCalculateDescription?>) {
        collector.emit(
            ResponseUtils.unwrapBody(
                WebApiClient.getWebApiService()
                    .getMemberTierCalculateDescription(memberTierId)
            )
        )
    }
}
