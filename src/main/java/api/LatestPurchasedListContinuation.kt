/*
 * Fetches one page of latest purchased products from the web API, returning the unwrapped body.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.salepage.LatestPurchasedProduct

suspend fun getLatestPurchasedList(pageIndex: Int, pageSize: Int): LatestPurchasedProduct {
    return unwrapBody(WebApiClient.webApiService.getLatestPurchasedList(
        pageIndex, pageSize
    ))
}
