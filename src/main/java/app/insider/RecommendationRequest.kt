/*
 * Starts a placement-based smart recommendation request with the device and user ids from the
 * repo. Results reach the caller's function through a RecommendationCallback.
 */
package app.insider

import com.useinsider.insider.Insider
import org.json.JSONObject

/** Requests smart recommendations for the placement and reports them through the given callback. */
class RecommendationRequest(
    private val insider: Insider,
    private val placementId: Int,
    private val client: InsiderRecommendRepo
): ((JSONObject, Int, String?) -> Unit) -> Unit {

    override fun invoke(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) = requestRecommendations(requestFinished)

    /**
     * Both ids are read from the repo on every call rather than stored, so later requests pick up
     * any changes.
     */
    fun requestRecommendations(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) = insider.getSmartRecommendation(
        placementId,
        client.getDeviceId(),
        client.getUserId(),
        RecommendationCallback(requestFinished)
    )
}
