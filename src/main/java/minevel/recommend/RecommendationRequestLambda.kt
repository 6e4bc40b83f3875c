/*
 * Sends a recommendation request for one scenario id and item count through the repository's
 * quantumGraph client. The caller's finish callback is wrapped in RecommendationCompletionHandler.
 * Calling the object as a function is the same as calling requestRecommendation.
 */
package minevel.recommend

import org.json.JSONObject

// start request to quantumGraph
internal class RecommendationRequestLambda(private val repo: RecommendationRepository, private val scenarioId: String, private val count: Int) : Function1<(JSONObject, String, String, String) -> Unit, Unit> {
    fun requestRecommendation(requestFinished: (JSONObject, String, String, String) -> Unit) {
        with(repo) {
            val qg = quantumGraph
            // The body is built again from count on every call, so each invocation sends a new
            // body.
            val requestBody = buildRequestBody(count)
            val handler = RecommendationCompletionHandler(requestFinished)
            qg.getRecommendationWithScenarioId(scenarioId, requestBody, handler)
        }
    }

    override fun invoke(p1: (JSONObject, String, String, String) -> Unit) {
        requestRecommendation(p1)
    }
}
