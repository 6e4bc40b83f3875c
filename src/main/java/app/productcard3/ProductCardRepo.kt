/*
 * Loads sale page data through web, CDN and GraphQL clients and turns shopping cart responses into
 * AddToCartResult or CartModifyResult. getProductInfo chains getSalePageV2Info with a real-time
 * data request for the returned sale page id. The shop id is read once from ConfigManager when the
 * repo is built; every method except getSalePageV2Info, which takes it as a parameter, uses that
 * id. Both cart methods set CartFeatureFlags.enabled to true before calling the cart API.
 */
package app.productcard3

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import api.GraphQLApiClient
import api.WebApiClient
import sale.page.info.SalePageListingAdditionalInfo
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.CartFeatureFlags

class ProductCardRepo {
    private val shopId: Int = ConfigManager.getShopId()

    /**
     * The hidden code is written into the response data before the returnCode check. A missing
     * body or any code other than "API0001" yields SalePageWrapper.EMPTY.
     */
    suspend fun getSalePageV2Info(shopId: Int, hiddenCode: String): SalePageWrapper {
        val wrapper = WebApiClient.getSalePageV2Info2(
            shopId,
            hiddenCode,
            ConfigManager.salePageInfoSource,
        )?.body()?.apply {
            data.setHiddenCodeOrSalePageId(hiddenCode)
        }?.takeIf { it.returnCode == "API0001" }
        return wrapper?.let { SalePageWrapper(it) } ?: SalePageWrapper.EMPTY
    }

    suspend fun getProductInfo(hiddenCode: String): SalePageWrapper {
        val salePageV2Info = getSalePageV2Info(shopId, hiddenCode)
        // A failed lookup returns EMPTY at once, so no real-time request is made without a sale
        // page id.
        if (salePageV2Info == SalePageWrapper.EMPTY) return salePageV2Info

        val salePageId = salePageV2Info.salePageId
        // A missing real-time body falls back to SalePageRealTimeData.EMPTY, so the info is still
        // returned.
        val realTimeData =
            WebApiClient.getWebApiService().getSalePageRealTimeData(
                productId = salePageId
            )?.body()
                ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(
            salePageV2Info.salePageInfo,
            realTimeData,
        )
    }

    suspend fun getProductAdditionalInfo(hiddenCode: String): SalePageListingAdditionalInfo {
        val graphQLApiService = GraphQLApiClient.queryCdn(
            Android_salePageListingAdditionalInfoQuery(
                shopId = shopId,
                salePageIdOrCode = hiddenCode,
                channel = SalePageSourceType.ANDROIDAPP,
            ),
        )
        // A null response gives null data, which is passed to the factory unchanged.
        val data = graphQLApiService?.data
        val info = SalePageListingAdditionalInfo.Factory.fromQueryData(data)
        return info
    }

    /**
     * Null unless a body arrives with returnCode "API0001".
     */
    suspend fun getRegularOrderInfo(hiddenCode: String): SalePageRegularOrder? =
        WebApiClient.getWebCdnService().getRegularSalePageSetting(shopId, hiddenCode).body()?.let {
            if (it.returnCode == "API0001") it.data else null
        }

    /**
     * Always requests a quantity of 1, with both ids widened to Long.
     */
    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        CartFeatureFlags.enabled = true
        val result = ShoppingCartApi.addToShoppingCartCoroutine(
            shopId = shopId,
            salePageId = salePageId.toLong(),
            skuId = skuId.toLong(),
            qty = 1,
        ).body()

        // A missing body becomes Failed with an empty message.
        if (result == null) {
            return AddToCartResult.Failed("")
        }

        return if (result.returnCode == "API5101") {
            AddToCartResult.Success
        } else {
            AddToCartResult.Failed(result.message ?: "")
        }
    }

    /**
     * Uses the caller's salePageId and skuId, not the repo's shop id alone, to build the request.
     */
    suspend fun modifyCartItemQty(salePageId: Int, skuId: Int, qty: Int): CartModifyResult {
        CartFeatureFlags.enabled = true
        val result = ShoppingCartApi.getApiService().modifyShoppingCartItemQty(
            shopId,
            ModifyShoppingCartItemRequest(shopId, salePageId, skuId, qty),
        ).body()

        // "API5110" gives a Warning built from the item the server returns, with 0 for a missing
        // id or qty. For example, a warning with no item data gives Warning(0, 0, message). A null
        // body or any other code gives Failed.
        return when (result?.returnCode) {
            "API5101" -> CartModifyResult.Success
            "API5110" -> CartModifyResult.Warning(
                salePageId = result.data?.shoppingCartItem?.salePageId ?: 0,
                qty = result.data?.shoppingCartItem?.qty ?: 0,
                message = result.message ?: "",
            )

            else -> CartModifyResult.Failed(result?.message ?: "")
        }
    }
}
