/*
 * Callable request used for product pages: when launchRecommendationRequest invokes it, it starts
 * an SDK scenario call for the sale page's id with a body holding only user and quantity, and the
 * reply reaches the handler through ScenarioCompletionCallback.
 */
package minevel.recommend

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import org.json.JSONObject

class ScenarioRecommendationRequest(
    private val repository: RecommendationRepository,
    private val scenarioId: String,
    private val salePageWrapper: SalePageWrapper,
    private val quantity: Int
) : (Function4<JSONObject, String, String, String, Unit>) -> Unit {
    override fun invoke(
        requestFinished: Function4<JSONObject, String, String, String, Unit>
    ) {
        repository.quantumGraph.getRecommendationWithScenarioId(
            scenarioId,
            salePageWrapper.salePageId.toString(),
            repository.buildRequestBody(quantity),
            ScenarioCompletionCallback(requestFinished)
        )
    }
}
