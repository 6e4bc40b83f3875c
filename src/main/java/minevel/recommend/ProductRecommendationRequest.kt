/*
 * Callable request that launchRecommendationRequest invokes with its response handler; it starts
 * an SDK scenario recommendation call whose reply reaches that handler through
 * ProductCompletionCallback.
 */
package minevel.recommend

import org.json.JSONObject

class ProductRecommendationRequest(
    private val repository: RecommendationRepository,
    private val scenarioId: String,
    private val quantity: Int,
    private val sourceId: String
) : (Function4<JSONObject, String, String, String, Unit>) -> Unit {
    override fun invoke(
        requestFinished: Function4<JSONObject, String, String, String, Unit>
    ) {
        repository.quantumGraph.getRecommendationWithScenarioId(
            scenarioId,
            repository.buildCategoryRequestBody(
                quantity,
                sourceId
            ),
            ProductCompletionCallback(requestFinished)
        )
    }
}
