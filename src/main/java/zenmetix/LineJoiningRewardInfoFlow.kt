/*
 * Flow body that fetches line joining reward info for the given shop, token and component,
 * appending three fixed string arguments after the component in the request, and emits the
 * unwrapped response to the collector exactly once.
 */
package zenmetix

import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

class LineJoiningRewardInfoFlow(
    private val shopId: Int,
    private val token: String,
    private val component: String,
) {
    suspend operator fun invoke(collector: FlowCollector<LineJoiningRewardInfo>) {
        collector.emit(
            WebApiClient.getWebApiService()
                .getLineJoiningRewardInfo(
                    shopId,
                    token,
                    component,
                    "RegisterLineBindingAndroid",
                    "AndroidApp",
                    "Mobile",
                ).unwrapBody()
        )
    }
}
