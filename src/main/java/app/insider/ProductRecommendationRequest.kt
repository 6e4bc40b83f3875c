/*
 * Starts a product-based smart recommendation request for one placement. The caller's function is
 * wrapped in a ProductRecommendationCallback, which receives the results.
 */
package app.insider

import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import org.json.JSONObject

/** Requests product based smart recommendations and reports them through the given callback. */
class ProductRecommendationRequest(
    private val insider: Insider,
    private val product: InsiderProduct,
    private val placementId: Int,
    private val client: InsiderRecommendRepo
) : ((JSONObject, Int, String?) -> Unit) -> Unit {

    /**
     * Because the class is a function type, a request can be passed around as a value and started
     * later by invoking it with a result handler.
     */
    override fun invoke(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) = requestRecommendations(requestFinished)

    /**
     * The device id is read from the repo on every call, not stored. The callback still reports a
     * null device id.
     */
    fun requestRecommendations(
        requestFinished: (JSONObject, Int, String?) -> Unit
    ) = insider.getSmartRecommendationWithProduct(
        product,
        placementId,
        client.getDeviceId(),
        ProductRecommendationCallback(requestFinished)
    )
}
