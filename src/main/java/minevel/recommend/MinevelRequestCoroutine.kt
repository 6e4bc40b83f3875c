/*
 * Turns a recommendation response JSON into a wrapped result inside one suspend call and hands it
 * to one of two callbacks. run() parses the JSON with the repository and builds a wrapper with a
 * source label from the repository context's string resources. It then fills in tracking info and
 * calls onResult. A null JSON calls onResult with the repository's empty result, and any Throwable
 * calls onFailure with that same empty result.
 */
package minevel.recommend

import analytics.AnalyticsTracker
import app.rx.ErrorHandler
import org.json.JSONObject
import recommendation.RecommendationResult
import app.prirato.RecommendRepo
import app.promotion.StringRes2

internal class MinevelRequestCoroutine(
    private val logErrors: Boolean,
    private val productJson: JSONObject?,
    private val onResult: (RecommendationResult) -> Unit,
    private val repo: RecommendationRepository,
    private val scenarioId: String,
    private val title: String,
    private val viewFrom: String,
    private val isAnalyticsOn: Boolean,
    private val fa: String,
    private val onFailure: (RecommendationResult) -> Unit
) {
    suspend fun run() {
        try {
            // A null response is not treated as an error: run() returns right after onResult gets
            // the empty result, and onFailure is never called.
            val json = productJson ?: return onResult(repo.emptyResult())

            val product = repo.parseRecommendResponse(json, scenarioId, title)
            val contentType = fa

            val wrapper = repo.context.run {
                repo.genRecommendProductWrapper(
                    product,
                    viewFrom,
                    getString(StringRes2.fa_content_source_minevel),
                    isAnalyticsOn,
                    null
                )
            }

            // Tracking fields are set after the wrapper is built and before onResult, so the
            // callback sees a fresh session id and contentType equal to fa.
            wrapper.trackingInfo.uuid = AnalyticsTracker.generateSessionId()
            wrapper.trackingInfo.contentType = contentType
            onResult(wrapper)
        } catch (t: Throwable) {
            // Logging depends on logErrors, and the launcher passes false. The failure callback
            // still gets a result either way.
            if (logErrors) ErrorHandler.handleError(t)
            onFailure(repo.emptyResult())
        }
    }
}
