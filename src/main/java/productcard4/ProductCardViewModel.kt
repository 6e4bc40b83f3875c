/*
 * Holds product card state for a listing. productCards maps sale page id to display info built
 * from the repository's data source, and eventChannel carries per-product add-to-cart UI events.
 * refreshProductCards rebuilds the whole map, updateProductCard patches one card's favorite
 * status, and sortProducts reads card prices to order entities. The add-to-cart flow calls
 * checkEvents to decide which dialog or message, if any, must come before the item is added. The
 * Output properties are the same map instances as productCards and eventChannel.
 */
package productcard4

import addshoppingcart.AddShoppingCartDialogs
import addshoppingcart.PromotionCheckResult
import androidx.lifecycle.ViewModel
import app.location.FavoriteStore
import app.order.ListingComparatorUtil
import app.order.SortOrder
import app.order2.OrderItem
import app.payment2.ProductSaleStatus
import app.productcard2.AddToCartUiState
import app.productcard2.FavoriteButtonStatus
import app.productcard2.ProductCardInfoMapper
import app.productcard2.ProductCardSalePageInfo
import app.productcard3.ProductCardEntity
import app.promotion.StringRes2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialogHelper
import livedata.map.DefaultLiveDataMap
import livedata.map.LiveDataMap
import productcard2.ProductCardTemplateStore
import productcard2.ProductCardHost

public class ProductCardViewModel(
    public val repository: ProductCardHost,
) : ViewModel() {
    public val productCards: LiveDataMap<Int, ProductCardSalePageInfo> = LiveDataMap()
    public val productCardsOutput: LiveDataMap<Int, ProductCardSalePageInfo> = productCards
    public val eventChannel: DefaultLiveDataMap<Int, AddToCartUiState> = DefaultLiveDataMap()
    public val eventsOutput: DefaultLiveDataMap<Int, AddToCartUiState> = eventChannel

    /**
     * Returns null when the item can go straight into the cart. The promotion check decides first:
     * restricted promotions and login requirements override sale status. For no or matched
     * promotions, a restricted card wins over sale status.
     */
    internal suspend fun checkEvents(
        productId: Int,
        salePageWrapper: SalePageWrapper,
    ): AddToCartUiState? {
        val additionalInfo = repository.getProductAdditionalInfo(productId)
        // Regular-order info is fetched only for regular-order sale pages; otherwise the dialog
        // state gets null.
        val regularOrder: SalePageRegularOrder? =
            if (RegularSalePageChecker.isRegularOrderSalePage(salePageWrapper.majorList)) {
                repository.getRegularOrderInfo(productId)
            } else {
                null
            }
        val promotionCheckResult = AddShoppingCartDialogs.checkPromotion(
            additionalPromotionInfo = additionalInfo.promotionInfoList,
            memberCollectionIds = repository.dataSource.getProductList(),
        )
        val specChartData = additionalInfo.specChartData

        return when (promotionCheckResult) {
            is PromotionCheckResult.NoPromotion, is PromotionCheckResult.MatchedPromotion -> {
                if (isRestrictedForProduct(productId)) {
                    val continuation = ProductGroupLoader(this, productId)
                    AddToCartUiState.ContinueShopping(continuation)
                } else when (ProductSaleStatus.valueOf(salePageWrapper.statusDef)) {
                    ProductSaleStatus.Normal -> if (salePageWrapper.isShareToBuy) {
                        val message = repository.context.getString(StringRes2.share_to_buy_dialog_title)
                        AddToCartUiState.ShowMessage(message)
                    } else if (salePageWrapper.isSelraRel) {
                        AddToCartUiState.SalePageSelected(
                            salePageId = salePageWrapper.salePageId.toString(),
                            salePageCode = salePageWrapper.hiddenCode,
                        )
                    } else {
                        val entity = repository.dataSource.getEntity(productId)
                        // With no stored SKU, the dialog is shown when the wrapper has SKUs, is
                        // points-pay, or the host allows no SKU. Otherwise null lets the caller
                        // continue and use the first SKU in the wrapper's list.
                        if (entity?.skuId != null) {
                            // SKU already known, no dialog needed
                            null
                        } else if (
                            salePageWrapper.hasSKU() ||
                            salePageWrapper.isPointsPayProduct ||
                            repository.allowNoSku
                        ) {
                            val store = repository.dataSource
                            AddToCartUiState.ShowAddToCartDialog(
                                salePageWrapper = salePageWrapper,
                                addShoppingCartMode = store.getStateFlow(productId),
                                regularOrder = regularOrder,
                                memberCollectionIds = store.getProductList(),
                                specChartData = specChartData,
                            )
                        } else null
                    }
                    ProductSaleStatus.SoldOut -> {
                        val soldOutActionType = salePageWrapper.soldOutActionType

                        // A back-in-stock alert reuses the add-to-cart dialog, but only when SKUs
                        // exist or no SKU is allowed. Any other sold-out action just shows the
                        // sold-out label.
                        val canNotify = SoldOutActionType.from(soldOutActionType) ==
                            SoldOutActionType.BACK_IN_STOCK_ALERT &&
                            (salePageWrapper.hasSKU() || repository.allowNoSku)

                        if (canNotify) {
                            val store = repository.dataSource
                            AddToCartUiState.ShowAddToCartDialog(
                                salePageWrapper = salePageWrapper,
                                addShoppingCartMode = store.getStateFlow(productId),
                                regularOrder = regularOrder,
                                memberCollectionIds = store.getProductList(),
                                specChartData = specChartData,
                            )
                        } else {
                            val message = repository.context.getString(StringRes2.btn_label_soldout)
                            AddToCartUiState.ShowMessage(message)
                        }
                    }
                    ProductSaleStatus.NoStart -> {
                        val message = repository.context.getString(StringRes2.salepage_not_start)
                        AddToCartUiState.ShowMessage(message)
                    }
                    ProductSaleStatus.UnListing,
                    ProductSaleStatus.IsClosed,
                    ProductSaleStatus.UnableToBuy,
                    -> {
                        val message = repository.context.getString(StringRes2.salepage_not_available)
                        AddToCartUiState.ShowMessage(message)
                    }
                }
            }
            is PromotionCheckResult.RestrictedPromotions -> {
                // The member-restricted promotion list is handed to the UI as is, whatever the
                // sale status.
                AddToCartUiState.PromotionListLoaded(promotionCheckResult.memberRestrictedPromotionList)
            }
            PromotionCheckResult.ShouldLogin -> {
                val entity = repository.dataSource.getEntity(productId)
                // For a hidden entity, -1 and the entity's own sale page code are sent; otherwise
                // the wrapper's id and an empty code. A missing entity counts as Normal kind and
                // gets the wrapper's id.
                val salePageId =
                    if (entity?.statusDef == SalePageKindDef.Hidden) -1 else salePageWrapper.salePageId
                val salePageCode =
                    if (entity?.statusDef == SalePageKindDef.Hidden) entity?.salePageCode else ""
                val salePageKindDef =
                    entity?.statusDef ?: SalePageKindDef.Normal
                AddToCartUiState.SalePageKindSelected(
                    salePageId = salePageId,
                    salePageCode = salePageCode.orEmpty(),
                    salePageKindDef = salePageKindDef,
                )
            }
        }
    }

    /**
     * Walks the entries in the map's iteration order and calls output with the matching entry's
     * position and card. It stops at the first match and calls nothing when the key is absent.
     */
    public fun emitItemResult(code: Int, output: (Int, ProductCardSalePageInfo) -> Unit) {
        for ((position, entry) in productCards.values.entries.withIndex()) {
            val (key, item) = entry
            if (key == code) {
                output(position, item)
                break
            }
        }
    }

    public fun sortProducts(data: List<ProductCardEntity>, orderByEnum: OrderItem): List<ProductCardEntity> {
        // Compares entities by the final display price of their cards; an entity with no card or
        // no price passes null to ListingComparatorUtil.compareValues.
        val comparator = Comparator<ProductCardEntity> { first, second ->
            val cardA = productCards.valueFor(first.salePageId)
            val priceA = cardA?.finalDisplayPricePair?.price
            val cardB = productCards.valueFor(second.salePageId)
            val priceB = cardB?.finalDisplayPricePair?.price
            ListingComparatorUtil.compareValues(priceA, priceB)
        }

        // l uses the comparator as is and h uses its reverse; any other order returns the input
        // list unchanged.
        return when (orderByEnum) {
            SalePageOrder.l, SortOrder.l -> {
                data.sortedWith(comparator)
            }
            SalePageOrder.h, SortOrder.h -> {
                data.sortedWith(comparator.reversed())
            }
            else -> data
        }
    }

    /**
     * A missing card gives false. A null value of the global restricted flag counts as not set, so
     * a restricted card then stays restricted.
     */
    public fun isRestrictedForProduct(salePageId: Int): Boolean {
        val cardInfo = productCards.valueFor(salePageId)
        return cardInfo?.isRestricted == true &&
            RestrictedProductDialogHelper.restrictedLiveData.value != true
    }

    /**
     * Builds a new LinkedHashMap in the data source's key order and passes it to replaceAll. Keys
     * whose entity is missing are skipped and get no card in the new map.
     */
    public fun refreshProductCards() {
        val mapper = ProductCardInfoMapper(repository.context)

        productCards.replaceAll(LinkedHashMap<Int, ProductCardSalePageInfo>().apply {
            val store = repository.dataSource

            for (salePageId in store.getKeys()) {
                val entity = store.getEntity(salePageId) ?: continue
                val cardInfo = mapper.toSalePageInfo(
                    data = entity,
                    memberCollectionIds = store.getProductList(),
                    isMemberPrice = store.isLoaded,
                    isRestrictedDisabled = RestrictedProductDialogHelper.restrictedLiveData.value == true,
                    templateFields = ProductCardTemplateStore.items,
                )
                set(salePageId, cardInfo)
            }
        })
    }

    /**
     * Does nothing for a salePageId without a card. Favorite means FavoriteStore's prefs contain
     * the looked-up id as a string key. Only favoriteButtonStatus changes; the rest of the card is
     * copied as is.
     */
    public fun updateProductCard(salePageId: Int) {
        productCards.valueFor(salePageId)?.let { sale ->
            val context = repository.context
            val status = FavoriteStore(context)
            val skuId = repository.findSalePageId(salePageId) ?: 0
            val isFavorite = status.prefs.contains(skuId.toString())

            productCards.updateValue(
                key = salePageId,
                value = sale.copy(
                    favoriteButtonStatus = FavoriteButtonStatus(isFavorite),
                ),
            )
        }
    }
}
