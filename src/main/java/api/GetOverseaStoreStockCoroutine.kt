/*
 * Invoking the object fetches stock for one item at one overseas store through the CDN service.
 */
package api

import apiinit.unwrapBody

class GetOverseaStoreStockCoroutine(private val storeId: Int, private val itemId: Long) {
    suspend operator fun invoke() = WebApiClient.getWebCdnService().getOverseaStoreStock(storeId, itemId).unwrapBody()
}
