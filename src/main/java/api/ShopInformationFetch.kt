/*
 * Requests a shop's information by both its ID and its code, through unwrapBody.
 */
package api

import apiinit.unwrapBody

class ShopInformationFetch(
    private val shopId: Int,
    private val shopCode: String
) {
    suspend fun fetch() =
        WebApiClient.webApiService.getShopInformation(shopId, shopCode).unwrapBody()
}
