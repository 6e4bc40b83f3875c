/*
 * Fetches the matched-cart TelreMex result for one seller, page index and keyword, returning the
 * unwrapped body.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartTelreMexReturnCode

suspend fun getMatchedCartTelreMex(sellerId: Int, pageIndex: Int, keyword: String): PromotionEngineMatchedCartTelreMexReturnCode {
    return unwrapBody(WebApiClient.webApiService.getMatchedCartTelreMex(
        sellerId, pageIndex, keyword
    ))
}
