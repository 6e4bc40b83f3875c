package api

import apiinit.unwrapBody

/**
 * Keyword is sent as given; sellerId, pageIndex and keyword keep the service's parameter order.
 */
suspend fun getMatchedCartTelreMex(sellerId: Int, pageIndex: Int, keyword: String): WebApi<MatchedCartSaleApi> {
    return unwrapBody(WebApiClient.webApiService.getMatchedCartTelreMex(
        sellerId, pageIndex, keyword
    ))
}
