package api

import apiinit.unwrapBody

/**
 * Returns the unwrapped body, not the raw Retrofit response; pageIndex and pageSize pass through
 * unchanged.
 */
suspend fun getLatestPurchasedList(pageIndex: Int, pageSize: Int): List<LatestPurchased> {
    return unwrapBody(WebApiClient.webApiService.getLatestPurchasedList(
        pageIndex, pageSize
    ))
}
