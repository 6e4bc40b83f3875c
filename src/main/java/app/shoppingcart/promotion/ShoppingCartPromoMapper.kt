/*
 * Turns shopping cart data into the row objects the cart list shows: promotion headers and rows,
 * sale page items and shipping hints. The companion functions take all their input as arguments.
 * The instance methods read the ShoppingCartV4 passed to the constructor. attachSalePagePromotions
 * changes sale page items that are already in a list instead of building new ones, so it runs on
 * items that exist already.
 */
package app.shoppingcart.promotion

import androidx.annotation.VisibleForTesting
import app.startup3.AppContextHolder
import cart.GiftCouponSalePageItem
import cart.ShippingHintWrapper
import app.cart.salepage.DrariVoSalePageCartItem
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionInfo
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartSalePagePromotionInfo
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.util.DimensionUtils
import app.location.PromotionLabels
import promotion.shoppingcart.MatchPromotionModel
import promotion.shoppingcart.MatchTypeWrapper
import promotion.shoppingcart.NonMatchPromotionModel
import promotion.shoppingcart.NonMatchTypeWrapper
import promotion.shoppingcart.PromotionEngineWrapper
import app.cart.promotion.PromotionTagSpec
import app.cart.promotion.RewardPointPromotionWrapper
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem
import shipping.ShippingProfileType

/**
 * Maps shopping cart data to promotion, sale page and shipping hint list items.
 */
class ShoppingCartPromoMapper(val shoppingCart: ShoppingCartV4?) {

    /**
     * Chooses what addSalePageItems builds. Normal makes DrariVoSalePageCartItem rows that read
     * cart-level state, and GiftCoupon makes GiftCouponSalePageItem rows from the sale page alone.
     */
    enum class SalePageGroupType {
        Normal,
        GiftCoupon,
    }

    companion object {

        /**
         * Lower ranks mean the two free-gift engine types get their own places. For example,
         * DiscountReachPriceWithFreeGift maps to 1, while any type not listed, including new enum
         * values, falls to 2.
         */
        fun promotionEngineRank(pete: PromotionEngineTypeEnum) = when (pete) {
            PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> 0
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> 1
            else -> 2
        }

        /**
         * Builds reward-point rows only from promotions that match their condition. If any rows
         * exist, a PromotionTagSpec header is put first. If nothing matches, the list comes back
         * empty with no header.
         */
        internal fun buildPromotionItems(promotionList: List<ShoppingCartPromotionInfo>): MutableList<Any> {
            // filter matched
            val matchedList = ArrayList<ShoppingCartPromotionInfo>()
            for (promotion in promotionList) {
                // Comparing with true drops promotions whose flag is null as well as false.
                if (promotion.isPromotionMatchCondition == true) {
                    matchedList.add(promotion)
                }
            }

            // Computed from the matched rows only, before the header is added. With 3 matches,
            // only index 2 gets isLast = true. With none, this is -1 and no row is built.
            val lastIndex = matchedList.lastIndex
            // A null engine id becomes 0, and toInt keeps only the low 32 bits of the Long. Null
            // texts become empty strings. isPromotionMatchCondition is true for every row, because
            // of the filter above.
            val mapToList = matchedList.mapIndexed { index: Int, info: ShoppingCartPromotionInfo ->
                RewardPointPromotionWrapper(
                    promotionId = (info.promotionEngineId ?: 0L).toInt(),
                    promotionType = PromotionTypeDef.PromotionEngine,
                    tagText = info.tagTitle.orEmpty(),
                    description = info.promotionConditionTitle.orEmpty(),
                    subDescription = info.promotionSubtitle.orEmpty(),
                    hint = info.promotionQuotaTitle.orEmpty(),
                    isPromotionMatchCondition = info.isPromotionMatchCondition ?: true,
                    isLast = index == lastIndex,
                )
            }.toMutableList<Any>()

            // The header goes in at index 0 after mapping, so isLast still marks the final
            // promotion row.
            if (mapToList.size > 0) {
                mapToList.add(0, PromotionTagSpec())
            }

            return mapToList
        }

        @VisibleForTesting
        internal fun buildPromotionList(
            type: Int,
            apiPromotionList: ArrayList<PromotionList>,
        ): ArrayList<Any> {
            // Type 10 adds a NonMatchPromotionModel header and type 11 a MatchPromotionModel
            // header. Any other type gets no header. An empty input gives an empty list even for
            // 10 or 11.
            val list: ArrayList<Any> = arrayListOf()

            if (apiPromotionList.isNotEmpty()) {
                when (type) {
                    10 -> {
                        list.add(NonMatchPromotionModel())
                    }

                    11 -> {
                        list.add(MatchPromotionModel())
                    }
                }

                // Input order is kept. Engine promotions are wrapped as they are. Other promotions
                // go through the PromotionLabels checks in order, and the first check that passes
                // wins. A promotion that passes none of the checks is left out.
                apiPromotionList.forEach { promotion ->
                    if (promotion.isPromotionEngine) {
                        list.add(PromotionEngineWrapper(promotion))
                    } else {
                        val conditionType = promotion.promotionConditionTypeDef
                        val conditionDiscountType = promotion.promotionConditionDiscountTypeDef

                        when {
                            // The CRM tier case is the only one that makes a NonMatchTypeWrapper.
                            // It is checked before isTotalPriceDiscount, so a promotion that
                            // passes both is tagged TotalPrice as a non-match.
                            PromotionLabels.isCrmTierTotalPriceRate(conditionType, conditionDiscountType) -> {
                                list.add(NonMatchTypeWrapper(promotion, PromotionTypeDef.TotalPrice))
                            }
                            PromotionLabels.isReachQtyFixedPrice(conditionType, conditionDiscountType) -> {
                                list.add(MatchTypeWrapper(promotion, PromotionTypeDef.ReachQty))
                            }
                            PromotionLabels.isTotalPriceDiscount(conditionType, conditionDiscountType) -> {
                                list.add(MatchTypeWrapper(promotion, PromotionTypeDef.TotalPrice))
                            }
                            PromotionLabels.isTotalQtyDiscount(conditionType, conditionDiscountType) -> {
                                list.add(MatchTypeWrapper(promotion, PromotionTypeDef.TotalQty))
                            }
                            PromotionLabels.isTotalPriceFreeGift(conditionType, conditionDiscountType) -> {
                                list.add(MatchTypeWrapper(promotion, PromotionTypeDef.TotalPriceFreeGift))
                            }
                        }
                    }
                }
            }

            return list
        }

        /**
         * Attach sale page promotions (selected, hasPoints) to sale page items.
         */
        internal fun attachSalePagePromotions(
            wrapperList: ArrayList<SalePageSpec>,
            promotionList: List<ShoppingCartSalePagePromotionInfo>,
        ) {
            // Only SalePageCartItem items are updated; other specs in the list are left unchanged.
            for (wrapper in wrapperList) {
                // Items of other SalePageSpec types are skipped. A sale page item with no matching
                // promotion keeps its current selected and hasPoints.
                if (wrapper is SalePageCartItem) {
                    // All three ids must be equal, and the Int ids are widened to Long to compare
                    // with the promotion fields. If several entries match, the first one found is
                    // used.
                    val promotionInfo = promotionList.find {
                        it.salePageId == wrapper.salePage.salePageId.toLong() &&
                            it.saleProductId == wrapper.salePage.saleProductId.toLong() &&
                            it.saleProductSKUId == wrapper.salePage.saleProductSKUId.toLong()
                    }
                    promotionInfo?.let {
                        // selected is always overwritten, and a null reward flag clears it.
                        // hasPoints is only ever set to true here, so an earlier true is never
                        // reset.
                        wrapper.selected = it.isPromotionReward ?: false
                        if (it.isAppOnlyPromotion == true) {
                            wrapper.hasPoints = true
                        }
                    }
                }
            }
        }

        @VisibleForTesting
        internal fun resolveMessageId(ruleType: Int): Int {
            // Treats ruleType as a dp value and returns the pixel size from DimensionUtils.dpToPx,
            // using the context held by AppContextHolder.
            return DimensionUtils.dpToPx(
                AppContextHolder.context,
                ruleType,
            )
        }
    }

    /**
     * Adds rows to the end of the given list and leaves existing entries in place.
     */
    fun addSalePageItems(
        groupType: SalePageGroupType,
        list: MutableList<SalePageSpec>,
        salePageGroupList: SalePageGroupList,
    ) {
        when (groupType) {
            SalePageGroupType.Normal -> {
                val telreMex = salePageGroupList.telreMex
                // The !! needs the cart, its data and selectedCyteRoSlaveId to be non-null.
                // Otherwise a NullPointerException is thrown before any row is added.
                val selectedCyteRoSlaveId = shoppingCart?.shoppingCartData?.selectedCyteRoSlaveId!!
                // The flag is true when a code is active or when at least one coupon detail
                // exists. A null list counts as 0. It is worked out once and shared by every row.
                val hasCyteroCode = shoppingCart?.shoppingCartData?.hasActiveCyteroCode == true ||
                    (shoppingCart?.shoppingCartData?.cyteRoCouponDetailList?.size ?: 0) > 0
                // Every row gets the same periodId, checked and hasPoints values. Only
                // periodSalePageWrapper is built for each sale page. hasPoints falls back to false
                // when there is no promo code info.
                for (salePage in telreMex) {
                    list.add(
                        DrariVoSalePageCartItem(
                            salePage = salePage,
                            periodId = selectedCyteRoSlaveId,
                            checked = hasCyteroCode,
                            periodSalePageWrapper = PeriodSalePageWrapper.create(
                                salePage,
                                shoppingCart!!.shoppingCartData,
                            ),
                            hasPoints = shoppingCart.shoppingCartData?.promoCodeInfo?.isMatched ?: false,
                        ),
                    )
                }
            }

            SalePageGroupType.GiftCoupon -> {
                // Reads no cart state, so this branch still works when shoppingCart is null.
                for (salePage in salePageGroupList.telreMex) {
                    list.add(GiftCouponSalePageItem(salePage))
                }
            }
        }
    }

    fun getShippingHintItems(): List<SalePageSpec> {
        when {
            (shoppingCart?.shoppingCartData?.selectedShippingCyteRoSlaveId ?: 0L) != 0L -> {
                return emptyList()
            }

            else -> {
                val list = ArrayList<SalePageSpec>()

                // one item per shop shipping hint; stops after the first when a retail store shipping type is selected
                shoppingCart?.shoppingCartData?.checkoutType?.shopShippingTypeHints?.forEachIndexed { index, shopShippingTypeHint ->
                    list.add(
                        ShippingHintWrapper(
                            shopShippingTypeHint,
                            resolveMessageId(if (index == 0) 14 else 7),
                        ),
                    )
                    // The selected profile type does not depend on the current hint. So for retail
                    // store delivery or pickup the first pass returns a single-item list, and for
                    // any other type every hint is added.
                    val shippingProfileTypeDef =
                        shoppingCart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
                    if (ShippingProfileType.from(shippingProfileTypeDef) == ShippingProfileType.RetailStoreDelivery ||
                        ShippingProfileType.from(shippingProfileTypeDef) == ShippingProfileType.RetailStorePickup
                    ) {
                        return list
                    }
                }

                // If the cart, its data, the checkout type or the hints are null, the list is
                // empty.
                return list
            }
        }
    }
}
