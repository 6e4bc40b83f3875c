/*
 * Reads store stock for a city, shop and sale page from the web CDN service and returns the body
 * unwrapped by ResponseUtils.
 */
package api

import apiinit.ResponseUtils

suspend fun storeStockByCity(cityId: Int, shopId: Long, salepageId: Int) =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebCdnService()
            .getStoreStockByCity(cityId, shopId, salepageId)
    )
