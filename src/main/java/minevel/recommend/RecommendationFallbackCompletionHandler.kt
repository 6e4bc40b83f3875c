/*
 * Adapts the SDK's CompletionHandler to a Kotlin four-argument function for the fallback request.
 * It passes all four values through unchanged and in order.
 */
package minevel.recommend

import com.quantumgraph.sdk.CompletionHandler
import org.json.JSONObject

internal class RecommendationFallbackCompletionHandler(
    private val requestFinished: (JSONObject, String, String, String) -> Unit
) : CompletionHandler {
    override fun run(response: JSONObject, status: String, message: String, scenarioId: String) {
        requestFinished.invoke(response, status, message, scenarioId)
    }
}
