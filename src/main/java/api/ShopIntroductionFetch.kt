package api

/**
 * Goes through the web CDN service rather than the web API service.
 */
suspend fun ShopIntroductionFetch(shopId: Int): ShopIntroductionData =
    WebApiClient.getWebCdnService().getShopIntroduction(shopId)
