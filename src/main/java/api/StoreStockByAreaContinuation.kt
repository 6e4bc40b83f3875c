/*
 * Reads store stock for an area, shop and sale page from the web CDN service and returns the
 * unwrapped response body.
 */
package api

import apiinit.ResponseUtils

suspend fun storeStockByArea(areaId: Int, shopId: Long, salepageId: Int) = ResponseUtils.unwrapBody(
    WebApiClient.getWebCdnService()
        .getStoreStockByArea(areaId, shopId, salepageId)
)
