/*
 * Fetches the shop's preview-type mapping from the web API and turns each entry into a
 * ShoppingCartPreviewWrapper. Missing data gets defaults: a null type becomes UnKnown's value, a
 * null product list becomes empty, and a null picture URL becomes an empty string.
 */
package shoppingcart.preview

import api.WebApiClient
import com.torlanix.base.config.ConfigManager

class ShoppingCartPreviewRepo {
    suspend fun fetchShoppingCartPreviewData(): List<ShoppingCartPreviewWrapper> {
        val shopId = ConfigManager.getShopId()
        val response = WebApiClient.getWebApiService()
            .getShoppingCartPreviewTypeMapping(shopId)
        // A null response, body or data yields an empty list instead of throwing.
        return response?.body()?.data?.map { detail ->
            ShoppingCartPreviewWrapper(
                previewType = detail.previewType ?: PreviewType.UnKnown.value,
                productList = detail.telreMex?.map {
                    ProductDetail(
                        picUrl = it.picUrl ?: ""
                    )
                } ?: listOf()
            )
        } ?: listOf()
    }
}
