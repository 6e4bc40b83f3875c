/*
 * Sends a recommendation request for one scenario id and item count through the repository's
 * quantumGraph client. The caller's finish callback is wrapped in
 * RecommendationFallbackCompletionHandler. Calling the object as a function does the same as
 * requestFallbackRecommendation, so it can be passed wherever a launcher that takes a callback is
 * expected.
 */
package minevel.recommend

import org.json.JSONObject

// start request to quantumGraph
internal class RecommendationFallbackLambda(private val repo: RecommendationRepository, private val scenarioId: String, private val count: Int) : Function1<(JSONObject, String, String, String) -> Unit, Unit> {
    fun requestFallbackRecommendation(requestFinished: (JSONObject, String, String, String) -> Unit) {
        with(repo) {
            val qg = quantumGraph
            // The body is built again from count on every call, so each invocation sends a new
            // body.
            val requestBody = buildRequestBody(count)
            val fallbackHandler = RecommendationFallbackCompletionHandler(requestFinished)
            qg.getRecommendationWithScenarioId(scenarioId, requestBody, fallbackHandler)
        }
    }

    override fun invoke(p1: (JSONObject, String, String, String) -> Unit) {
        requestFallbackRecommendation(p1)
    }
}
