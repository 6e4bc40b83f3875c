/*
 * Fetches a shop's introduction from the CDN service, not the API service, and unwraps it with the
 * unwrapBody extension.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.shopinfo.ShopIntroduction

suspend fun ShopIntroductionFetch(shopId: Int): ShopIntroduction =
    WebApiClient.getWebCdnService().getShopIntroduction(shopId).unwrapBody()
