/*
 * Fetches a sale page's store-stock description from the web CDN service and returns the body
 * unwrapped by ResponseUtils.
 */
package api

import apiinit.ResponseUtils

suspend fun storeStockDescription(salepageId: Int) = ResponseUtils.unwrapBody(WebApiClient.getWebCdnService().getStoreStockDescription(salepageId))
