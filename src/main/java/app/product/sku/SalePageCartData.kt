/*
 * Builds, once at construction, everything a SKU picker and cart step read for one sale page. That
 * means flags copied from the sale page wrapper, an optional regular-order setting, and a
 * SkuViewInfo holding the price range, each SKU's original and promotion prices, option groups,
 * images and points-pay pairs. Prices come either straight from the wrapper or from
 * PricePromotionMapper. Collection ids and an error message stay mutable for later callers.
 */
package app.product.sku

import android.content.Context
import app.payment2.ProductSaleStatus
import app.price.PointPriceFormatter
import app.resource.ids.R
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import productcard2.ProductCardConfig
import java.math.BigDecimal

/**
 * The wrapper, member collection ids and regular order are plain constructor parameters. They are
 * read only while the properties below are initialised and are not kept, while context is kept for
 * string lookups.
 */
class SalePageCartData(
    salePageWrapper: SalePageWrapper,
    memberCollectionIds: List<String>,
    regularOrder: SalePageRegularOrder?,
    internal val context: Context,
    val confirmBehavior: CartAction,
    val basketItemList: List<PromotionEngineCalculateSalePage>,
    val specChartData: SpecChartData?,
    val analyticsInfo: AddToCartAnalyticsInfo
) {

    val hasSku = salePageWrapper.hasSKU()

    val isPointsPayProduct = salePageWrapper.isPointsPayProduct

    val isNoStart = ProductSaleStatus.valueOf(salePageWrapper.statusDef) == ProductSaleStatus.NoStart

    /**
     * Null when no regular order is given. Otherwise null delivery periods are dropped, so three
     * periods with one null keep two. A missing max delivery count becomes 0, and provider and
     * option default to Nine1 and Regular.
     */
    val regularOrderInfo = regularOrder?.let {
        SkuRegularOrderSetting(
            it.deliverPeriodList?.mapNotNull { i -> i }.orEmpty(),
            it.maxDeliverCount?.toInt() ?: 0,
            it.regularOrderProvider ?: RegularOrderProvider.Nine1,
            it.regularOrderOption ?: RegularOrderOption.Regular
        )
    }

    /**
     * Evaluated once at creation. Being a var, it can be replaced, and the tracker reads whichever
     * value is current.
     */
    var salePageInfo = run {
        val mapper = PricePromotionMapper()
        // Without SKU property sets the sale page's own prices are used, with no promotion applied
        val priceInfo = if (salePageWrapper.skuPropertySetList.isEmpty()) {
            val maxPrice = salePageWrapper.maxPrice
            val minPrice = salePageWrapper.minPrice
            val suggestPrice = salePageWrapper.suggestPrice
            val minSuggestPrice = salePageWrapper.minSuggestPrice
            // With no SKU sets, min, max and suggest prices must all be present, since !! throws
            // on null.
            SkuPromotionPriceInfo(emptyList(), minPrice!!, maxPrice!!, minSuggestPrice!!, suggestPrice!!, null)
        } else {
            val skuPriceInfo = SkuPriceInfo(
                salePageWrapper.skuPropertySetList.map {
                    SkuProperty(it.SaleProductSKUId, it.Price, it.SuggestPrice)
                }
            )
            // A missing promotion list counts as no promotions.
            val promotionPriceList = salePageWrapper.promotionPriceList?.map { it.toSkuPricePromotion() }.orEmpty()
            // Promotions are judged against the device time at construction, the member's
            // collection ids and the product card's suggest-price setting.
            mapper.mapSkuPromotionPrice(
                skuPriceInfo,
                memberCollectionIds,
                promotionPriceList,
                System.currentTimeMillis(),
                ProductCardConfig(context).isSuggestPriceShowPrice
            )
        }
        // Real-time prices come straight from the wrapper, while the range and label come from
        // priceInfo, so the two may differ under a promotion.
        SkuViewInfo(
            salePageId = salePageWrapper.salePageId.toLong(),
            shopCategoryId = salePageWrapper.shopCategoryId,
            title = salePageWrapper.title,
            realTimePrice = salePageWrapper.price,
            realTimeSuggestPrice = salePageWrapper.suggestPrice,
            minPrice = priceInfo.minPrice,
            maxPrice = priceInfo.maxPrice,
            minSuggestPrice = priceInfo.minSuggestPrice,
            maxSuggestPrice = priceInfo.maxSuggestPrice,
            priceRangeLabel = priceInfo.label,
            skuPropertySetList = salePageWrapper.skuPropertySetList.mapIndexed { index, set ->
                val promotionSkuPrice = priceInfo.promotionSkuPriceList[index]
                // Pairs each SKU set with the promotion price at the same index, so the mapper's
                // list must line up with skuPropertySetList and be at least as long. With no sets
                // nothing is read, and missing original prices become zero.
                SkuProperty2(
                    skuId = set.SaleProductSKUId.toLong(),
                    propertyNameSet = set.PropertyNameSet ?: "",
                    originalPrice = SkuPrice(
                        price = set.Price ?: BigDecimal.ZERO,
                        suggestPrice = set.SuggestPrice ?: BigDecimal.ZERO,
                        priceLabel = null
                    ),
                    promotionPrice = SkuPrice(
                        price = promotionSkuPrice.price,
                        suggestPrice = promotionSkuPrice.suggestPrice,
                        priceLabel = promotionSkuPrice.label
                    ),
                    sellingQty = set.SellingQty,
                    onceQty = set.OnceQty,
                    stockQty = set.StockQty,
                    isShow = set.IsShow
                )
            },
            skuGroups = salePageWrapper.majorList.firstOrNull()?.SKUList?.map {
                // Only the first majorList entry supplies option groups, and an empty majorList or
                // a null SKUList gives none.
                SkuGroup(
                    title = it.Title ?: "",
                    options = it.PropertyList?.map { property ->
                        SkuOption(
                            name = property.Name,
                            propertyNameSet = property.PropertyNameSet
                        )
                    }.orEmpty()
                )
            }.orEmpty(),
            imageList = salePageWrapper.imageList.map {
                SkuImage(
                    url = it.PicUrl ?: "",
                    propertyNameSet = it.SKUPropertyNameSet ?: ""
                )
            },
            pointsPayPairs = salePageWrapper.pointsPayPairs.map {
                // A missing pair price becomes zero in both the formatted name and pairsPrice, so
                // the two agree.
                PointsPayProperty(
                    name = PointPriceFormatter.formatPointPrice(
                        it.pairsPoints,
                        context.getString(R.string.points),
                        it.pairsPrice ?: BigDecimal.ZERO
                    ),
                    pointsPayId = it.pointsPayId,
                    pairsPoints = it.pairsPoints,
                    pairsPrice = it.pairsPrice ?: BigDecimal.ZERO
                )
            },
            isBackInStockAlertProduct = SoldOutActionType.from(salePageWrapper.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT,
            isShowStockQty = salePageWrapper.isShowStockQty
        )
    }

    /**
     * Starts empty and is separate from the member collection ids used for pricing above.
     */
    var collectionIds: List<String> = emptyList()

    var errorMessage = ""
}
