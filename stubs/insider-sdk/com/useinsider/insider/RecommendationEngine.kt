// Stand-in for com.useinsider.insider.RecommendationEngine (Insider SDK, not served): only the
// SmartRecommendation callback the app implements.
package com.useinsider.insider

import org.json.JSONObject

object RecommendationEngine {
    fun interface SmartRecommendation {
        fun requestFinished(data: JSONObject?, placement: Int)
    }
}
