/*
 * Flow body that requests the line binding display for a shop and token, passing "Android" as the
 * fixed second argument, and emits the unwrapped response to the collector once.
 */
package zenmetix

import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.LineBindingDisplay
import kotlinx.coroutines.flow.FlowCollector

class LineBindingDisplayFlow(private val shopId: Int, private val token: String) {

    suspend operator fun invoke(collector: FlowCollector<LineBindingDisplay>) {
        collector.emit(
            WebApiClient.getWebApiService()
                .getLineBindingDisplay(
                    shopId,
                    "Android",
                    token
                ).unwrapBody()
        )
    }
}
