/*
 * Starts a placement-based smart recommendation request with the device and user ids from the
 * repo. Results reach the caller's function through a RecommendationCallbackAlt2.
 */
package app.insider

import com.useinsider.insider.Insider
import org.json.JSONObject

/** Requests smart recommendations for the placement and reports them through the given callback. */
class RecommendationRequestAlt2(
    private val insider: Insider,
    private val placementId: Int,
    private val client: InsiderRecommendRepo
) : ((JSONObject, Int, String?) -> Unit) -> Unit {

    override fun invoke(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) = requestRecommendations(requestFinished)

    /**
     * Both ids are read from the repo each time this runs. Because the object is a function type,
     * invoking it starts the same request.
     */
    fun requestRecommendations(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) =
        insider.getSmartRecommendation(
            placementId,
            client.getDeviceId(),
            client.getUserId(),
            RecommendationCallbackAlt2(requestFinished)
        )
}
