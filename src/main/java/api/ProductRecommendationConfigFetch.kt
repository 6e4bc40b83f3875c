package api

import apiinit.ResponseUtils

/**
 * The third argument is always "app"; only shopId and key vary per call.
 */
suspend fun ProductRecommendationConfigFetch(shopId: Int, key: String): ProductRecommendationConfig =
    ResponseUtils.unwrapBody(
        FtsApiServiceHolder.getFtsApiService().getRecommendationConfig(shopId, key, "app")
    )
