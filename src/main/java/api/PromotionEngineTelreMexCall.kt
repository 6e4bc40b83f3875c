/*
 * Sends shop, promotion, index, count, category, ordering and keyword arguments to the CDN
 * service, not the web API service, and unwraps the body.
 */
package api

import apiinit.unwrapBody

/**
 * Silences the long-parameter rule for these eight arguments.
 */
@Suppress("LongParameterList")
suspend fun promotionEngineTelreMexCall(
        shopId: Int,
        promotionId: Int,
        startIndex: Int,
        maxCount: Int,
        categoryId: Int,
        orderBy: String,
        sortDirection: String,
        keyword: String
) = WebApiClient.webCdnService.getPromotionEngineTelreMex(shopId, promotionId, startIndex, maxCount, categoryId, orderBy, sortDirection, keyword).unwrapBody()
