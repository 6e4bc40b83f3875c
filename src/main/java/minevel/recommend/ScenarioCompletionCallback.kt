/*
 * Adapts the SDK's CompletionHandler to a four-argument Kotlin function for
 * ScenarioRecommendationRequest, passing response, status, message and scenario id through
 * unchanged.
 */
package minevel.recommend

import com.quantumgraph.sdk.CompletionHandler
import org.json.JSONObject

class ScenarioCompletionCallback(
    private val requestFinished: Function4<JSONObject, String, String, String, Unit>
) : CompletionHandler {
    override fun run(response: JSONObject, status: String, message: String, scenarioId: String) {
        requestFinished.invoke(response, status, message, scenarioId)
    }
}
