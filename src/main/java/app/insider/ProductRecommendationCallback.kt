/*
 * Adapts the SDK's smart recommendation callback to a three-argument Kotlin function. Null data
 * becomes an empty JSONObject, and the device id is always passed as null.
 */
package app.insider

import com.useinsider.insider.RecommendationEngine
import org.json.JSONObject

class ProductRecommendationCallback internal constructor(
    private val requestFinished: (data: JSONObject, placement: Int, deviceId: String?) -> Unit
): RecommendationEngine.SmartRecommendation{

    override fun requestFinished(data: JSONObject?, placement: Int) = this.requestFinished.invoke(
        data ?: JSONObject(),
        placement,
        null
    )
}
