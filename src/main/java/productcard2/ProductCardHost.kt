/*
 * Fetches, refreshes and reports on the products shown as cards, using a ProductCardStore keyed by
 * product id as the shared cache. Most methods first look up the cached entity to get its sale
 * page id, or its code when the page is hidden. If nothing is cached they stop early with null, an
 * empty result or no action. The GraphQL refresh path writes a rebuilt entity back into the store
 * before mapping it to display info. getProductInfo chains two web calls and asks for real-time
 * data only after the sale page info call succeeds.
 */
package productcard2

import android.content.Context
import analytics.AnalyticsTracker
import app.location.FavoriteStore
import app.productcard2.ProductCardInfoMapper
import app.productcard2.ProductCardSalePageInfo
import app.productcard3.ProductCardEntity
import app.promotion.StringRes2
import app.promotion.StringRes2 as AppStartupStrings
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.telreMex.Android_getTelreMexByIdQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.product.RestrictedProductDialogHelper
import app.graphqlinput.GraphQlInputFactory
import api.GraphQLApiClient
import api.WebApiClient
import sale.page.info.SalePageListingAdditionalInfo
import salepage.SalePage as SalePage2
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.CartFeatureFlags

class ProductCardHost(
    val context: Context,
    val dataSource: ProductCardStore
) {
    /**
     * Built from the host's context; removeFavoriteProduct updates it only after the server delete
     * succeeds.
     */
    val localCache = FavoriteStore(context)

    /**
     * These ConfigManager values are read once when the host is built, so later config changes are
     * not seen; shopId goes with every request.
     */
    val shopId = ConfigManager.getShopId()

    val allowNoSku = ConfigManager.isSkuFeatureEnabled

    /**
     * Only passed to getSalePageV2Info2.
     */
    private val pageSize = ConfigManager.pageSize

    /**
     * Returns null unless the response holds a non-null first sale page; otherwise it stores a
     * rebuilt entity under productId and returns its mapped display info.
     */
    suspend fun getProductInfoWithoutSalePageGroup(
        productId: Int,
        salePageId: Int
    ): ProductCardSalePageInfo? {
        // The id list holds only this one sale page, and isShopLimitedSalePage is sent as false.
        val queryInput =  GraphQlInputFactory.of(listOf(salePageId))
        val shouldNot = GraphQlInputFactory.of(false)

        val query = Android_getTelreMexByIdQuery(
            shopId =shopId,
            salePageIdList = queryInput,
            isShopLimitedSalePage = shouldNot
        )

        val response = GraphQLApiClient.queryCdn(query)

        if (response?.errors?.isNotEmpty() == true || response?.data != null) {
            response.data?.telreMex?.run {
                // Only the first element of the returned list is used.
                if (!this.isEmpty() && this[0] != null) {
                    this[0]?.fragments?.salePage?.let {
                        // Keep the cached sale page group on the refreshed entity
                        val cacheEntity = dataSource.getEntity(productId)
                        val entity = ProductCardEntity.Factory.fromCartItem(SalePage2(it))
                        // If nothing was cached for productId, the group becomes null.
                        val newEntity = entity.copy(
                            salePageGroup = cacheEntity?.salePageGroup
                        )
                        dataSource.putEntity(productId, newEntity)

                        // The restricted flag counts as false while the LiveData has no value;
                        // salePageGroup is set again on the mapped result so it matches the stored
                        // entity.
                        return ProductCardInfoMapper(context).toSalePageInfo(
                            newEntity,
                            dataSource.getProductList(),
                            dataSource.isLoaded,
                            RestrictedProductDialogHelper.restrictedLiveData.value ?: false,
                            ProductCardTemplateStore.items
                        ).copy(salePageGroup = cacheEntity?.salePageGroup)
                    }
                }
            }
        }
        return null
    }

    /**
     * Only return code "API5101" gives Idle; any other code gives Failed with the server message
     * or "", and a missing body gives Failed("").
     */
    suspend fun addToCart(salePageId: Int, defaultSkuId: Int): ProductCardState {
        // This global flag is set before every request and never reset here.
        CartFeatureFlags.enabled = true
        val response = ShoppingCartApi.addToShoppingCartCoroutine(
            shopId, salePageId.toLong(), defaultSkuId.toLong(),
            1, "", 0, true
        )
        val result = response.body()
        if (result != null) {
            return if ("API5101" == result.returnCode) {
                ProductCardState.Idle
            } else {
                ProductCardState.Failed(result.message ?: "")
            }
        }
        return ProductCardState.Failed("")
    }

    fun getDataErrorMessage(): String {
        return context.getString(StringRes2.data_error)
    }

    /**
     * An uncached product returns a fixed empty result without any request.
     */
    internal suspend fun getProductAdditionalInfo(productId: Int): SalePageListingAdditionalInfo {
        val cacheEntity = dataSource.getEntity(productId)

        if (cacheEntity == null) return SalePageListingAdditionalInfo(false, emptyList(),null)

        // For example, a visible page with id 42 is requested as "42", while a hidden page is
        // requested by salePageCode.
        val salePageIdOrCode = if (cacheEntity.statusDef == SalePageKindDef.Hidden) {
            cacheEntity.salePageCode
        } else {
            "${cacheEntity.salePageId}"
        }

        val query = Android_salePageListingAdditionalInfoQuery(
            shopId = shopId,
            salePageIdOrCode = salePageIdOrCode,
            channel = SalePageSourceType.ANDROIDAPP
        )

        val response = GraphQLApiClient.queryCdn(query)
        return SalePageListingAdditionalInfo.Factory.fromQueryData(response?.data)
    }

    fun findSalePageId(productId: Int): Int? {
        return dataSource.getEntity(productId)?.salePageId
    }

    /**
     * Returns SalePageWrapper.EMPTY when the product isn't cached or the info call's code isn't
     * "API0001".
     */
    suspend fun getProductInfo(productId: Int): SalePageWrapper {
        val cacheEntity = dataSource.getEntity(productId) ?: return SalePageWrapper.EMPTY
        // Uses the same id-or-code rule as getProductAdditionalInfo.
        val salePageIdOrCode = if (cacheEntity.statusDef == SalePageKindDef.Hidden) {
            cacheEntity.salePageCode
        } else {
            "${cacheEntity.salePageId}"
        }
        val response = WebApiClient.getSalePageV2Info2(shopId, salePageIdOrCode, pageSize)
        val infoResponse = response.body()

        val salePageId = if (infoResponse != null &&
                "API0001" == infoResponse.returnCode) {

            val data = infoResponse.data
            // Records on the response data the id or code that was used to fetch it.
            data.hiddenCodeOrSalePageId = salePageIdOrCode

            SalePageWrapper(infoResponse)
        } else {
            SalePageWrapper.EMPTY
        }

        // Despite its name, salePageId holds the wrapper here, and EMPTY means real-time data is
        // never requested.
        if (salePageId == SalePageWrapper.EMPTY) {
            return salePageId
        }

        // A missing body falls back to SalePageRealTimeData.EMPTY, so the result can have info but
        // empty real-time data.
        val realTimeData = WebApiClient.getWebApiService()
                .getSalePageRealTimeData(salePageId.getSalePageId())
                .body() ?: SalePageRealTimeData.EMPTY

        return SalePageWrapper(salePageId.salePageInfo, realTimeData)
    }

    /**
     * Returns null when the product isn't cached or the return code isn't "API0001".
     */
    suspend fun getRegularOrderInfo(productId: Int): SalePageRegularOrder? {
        val salePageId = findSalePageId(productId) ?: return null
        val response = WebApiClient.getWebCdnService()
                .getRegularSalePageSetting(shopId, salePageId.toString()).body()
        if (response != null && "API0001" == response.returnCode) {
            return response.data
        }
        return null
    }

    suspend fun removeFavoriteProduct(productId: Int) {
        val salePageId = findSalePageId(productId) ?: return

        val response = WebApiClient.deleteTraceItem(salePageId, shopId)
        // The local cache and analytics are touched only on a successful delete; otherwise nothing
        // changes locally.
        if (response.isSuccessful) {
            localCache.removeFavorite(salePageId)
            // This GA event is sent only when the store has a name, which is passed as the first
            // argument.
            dataSource.name?.run {
                AnalyticsTracker.logGaEvent3(this,
                        context.getString(AppStartupStrings.ga_data_action_favorite_remove_trace), salePageId.toString())
            }
            // The wishlist event uses the first of multiplePicUrls when there are any, else
            // singlePicUrl.
            dataSource.getEntity(productId)?.let {
                AnalyticsTracker.getInstance()
                        .trackRemoveFromWishlist(salePageId.toString(),
                            it.title, it.price.toDouble(),
                            null, if (it.multiplePicUrls.isNotEmpty()) it.multiplePicUrls[0] else it.singlePicUrl)
            }
        }
    }

    /**
     * Sends sale page and add-to-cart analytics for an item added without a chosen SKU, reporting
     * a quantity of 1.
     */
    fun trackAddToCartNoSku(productId: Int, salePage: SalePageWrapper) {
        val tracker = AnalyticsTracker.getInstance()
        AnalyticsTracker.trackSalePage(salePage.salePageId, salePage.title)

        // The first SKU property set supplies the SaleProductSKUId that is reported as the
        // variant.
        val cartSkuProperty = salePage.skuPropertySetList[0]
        // One session id is shared by both add-to-cart events below.
        val sessionId = AnalyticsTracker.Helper.generateSessionId()

        AnalyticsTracker.trackAddToCart(
            context, salePage.price.toDouble(), salePage.salePageId, salePage.title, 1, sessionId
        )

        tracker.trackAddToCartEvent(
            1, //qty
            salePage.salePageId.toString(), //productId
            salePage.title,
            salePage.price.toDouble(),
            cartSkuProperty.SaleProductSKUId.toString(), //varient
            "",
            dataSource.getStateFlow(productId).action.getAddToCartTypeForFA(context),
            salePage.shopCategoryText,
            if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
            salePage.shopCategoryId.toString(),
            sessionId
        )

        AnalyticsTracker.logGaEvent3(
            context.getString(AppStartupStrings.ga_category_shoppingcart),
            context.getString(AppStartupStrings.ga_addshoppingcart_nosku_action),
            context.getString(AppStartupStrings.ga_addshoppingcart_label))
    }
}
