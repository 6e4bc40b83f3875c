package api

import apiinit.ResponseUtils
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

/**
 * The third argument is always "app"; only domainId and version vary per call.
 */
suspend fun ProductRecommendationConfigFetch(domainId: Int, version: String): ProductRecommendationConfig =
    ResponseUtils.unwrapBody(
        FtsApiServiceHolder.getFtsApiService().getRecommendationConfig(domainId, version, "app")
    )
