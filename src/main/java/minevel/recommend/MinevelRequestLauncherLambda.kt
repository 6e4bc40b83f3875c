/*
 * Handles a finished recommendation request's JSON and labels. If a shared timeout flag is already
 * set, it does nothing. Otherwise it marks the request as launched and processes the response on
 * an IO coroutine through MinevelRequestCoroutine. The same callback serves as both onResult and
 * onFailure, so once processing starts the caller gets exactly one result.
 */
package minevel.recommend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import recommendation.RecommendationResult

// Request completion lambda
internal class MinevelRequestLauncherLambda(
    private val timedOutFlag: Ref.BooleanRef,
    private val launchedFlag: Ref.BooleanRef,
    private val callback: (RecommendationResult) -> Unit,
    private val repo: RecommendationRepository,
    private val fa: String
) : (JSONObject?, String, String, String) -> Unit {
    private val isAnalyticsOn: Boolean = true
    override fun invoke(json: JSONObject?, scenarioId: String, title: String, viewFrom: String) {
        // A response that arrives after the timeout flag is set is dropped without calling the
        // callback.
        if (timedOutFlag.element) return
        // The flag is set on the calling thread before the coroutine starts, so other code that
        // checks it sees it even while parsing is still running.
        launchedFlag.element = true

        // Each call makes a new scope and keeps no handle to it. Errors thrown inside run() are
        // caught there and reported through callback.
        CoroutineScope(Dispatchers.IO).launch {
            MinevelRequestCoroutine(
                logErrors = false,
                productJson = json,
                onResult = callback,
                repo = repo,
                scenarioId = scenarioId,
                title = title,
                viewFrom = viewFrom,
                isAnalyticsOn = isAnalyticsOn,
                fa = fa,
                onFailure = callback
            ).run()
        }
    }
}
