/*
 * Turns the cart data held by the promo mapper, plus a promotion response, into rows for the cart
 * screen, built as sections in a fixed order: sale pages grouped by temperature, unreached add-on
 * items, blocked items, promotions, free-gift promotions, RalbeRen promotions, the coupon block,
 * promotion items, shipping hints and a cart data row. The class is a function object. Each call
 * builds every section in a fresh temporary list and appends it to one result list, so the screen
 * order follows the order of the code. Most sections read factory.shoppingCart?.shoppingCartData
 * and add nothing when that object or their field is null; the free-gift and coupon sections are
 * also skipped when the view has no Context. Last, the SalePageSpec rows are picked out, given
 * item-level promotions from the response, appended to cartView.repo.salePages and pushed to the
 * view.
 */
package app.checkout

import app.cart.salepage.BundleSalePageCartItem
import app.cart.salepage.FixedSalePageCartItem
import app.cart.salepage.GroupSalePageCartItem
import app.cart.salepage.QtyEditableSalePageCartItem
import app.cart.salepage.UnmappedShippingAreaCartItem
import app.cart.salepage.UnmappedShippingTypeCartItem
import app.clicks.CreditCardPromotionItemWrapper
import app.clicks.RalbeRenPromotionWrapper
import app.coupon.usage.CouponUsageType
import app.coupon.usage.CouponUsageWrapper
import app.dialog3.DrariVoTitleFormatter
import app.dialog3.GiftSectionItem
import app.dialog3.MatchedDrariVoWrapper
import app.dialog3.NonMatchedDrariVoWrapper
import app.image.StringUtils
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
import app.shoppingcart2.StringResourceIds
import app.shoppingcart.promotion.CouponContextHolder
import app.shoppingcart.promotion.CouponUsabilityChecker
import app.shoppingcart.promotion.CouponUsabilityChecker.CyteRoUsability
import app.shoppingcart.promotion.CouponUsabilityChecker.GiftCouponUsability
import app.shoppingcart.promotion.CouponUsabilityChecker.ShippingCouponUsability
import app.shoppingcart.promotion.ItemTypeComparator
import app.shoppingcart.promotion.PromotionRankComparator
import app.shoppingcart.promotion.ShoppingCartPromoMapper
import app.shoppingcart.promotion.ShoppingCartPromoMapper.SalePageGroupType
import app.shoppingcart.promotion.ShoppingCartStatusChecks
import app.shoppingcart.promotion.StartDateComparator
import app.promotion.StringRes2
import cart.FreezerItem
import cart.RefrigeratorItem
import cart.SalePageShippingWrapper
import cart.ShoppingCartDataItem
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum.Companion.isPromotionEnginFreeGift
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.data.model.shoppingcart.v4.PromotionDisplayType
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import com.torlanix.data.model.shoppingcart.v4.getStepToShow
import compatibility.Compatibility
import java.math.BigDecimal
import promotion.shoppingcart.MatchPromotionModel
import promotion.shoppingcart.NonMatchPromotionModel
import promotion.shoppingcart.PromotionTitleModel
import shipping.area.ShippingAreaFormatter
import shipping.ShippingProfileType
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageSpec
import ui.CouponBlockWrapper

/**
 *   購物車畫面的資料整理件
 */
class CartItemsMapper(
    val itemFactory: ShoppingCartPromoMapper,
    val cartView: ShoppingCartPresenter,
    val cart: ShoppingCartV4
) : (ShoppingCartPromotionResponse) -> Unit {
    /**
     * Runs once per promotion response. Each block below fills its own list and appends it to
     * items, so a block can be moved or removed without affecting the others, as long as the order
     * it is appended in is kept. If cartData is null, the only output is the coupon block (built
     * from defaults, provided a Context exists), the response's promotion items and the shipping
     * hints.
     */
    override fun invoke(promotionInfo: ShoppingCartPromotionResponse) {
        // Holds rows of unrelated types (headers, wrappers, sale-page items), so its element type
        // is Any.
        val items = mutableListOf<Any>()
        val factory = itemFactory
        // normalItems gets no header row. The refrigerator and freezer lists each start with one
        // header row, followed by their groups' items.
        val normalItems = mutableListOf<SalePageSpec>()
        val refrigeratorItems = mutableListOf<SalePageSpec>()
        val freezerItems = mutableListOf<SalePageSpec>()

        // Collects the first four kinds of rows so they can be added to items in a single step
        // ahead of every other section.
        val frontItems = mutableListOf<Any>()

        // Read once and reused by every later section. The group loop below reads
        // factory.shoppingCart again rather than using this value.
        val cartData = factory.shoppingCart?.shoppingCartData

        // 逐一檢查所有商品是否為冷藏或冷凍
        for (salePageGroupType in SalePageGroupType.values()) {
            // Reset on each pass. A group type whose list is null then contributes nothing,
            // instead of reprocessing the previous type's list.
            var targetList = emptyList<SalePageGroupList>()
            // Only the Normal and GiftCoupon types pick a source list. Any other enum value keeps
            // the empty list.
            when (salePageGroupType) {
                SalePageGroupType.Normal -> {
                    factory.shoppingCart?.shoppingCartData?.salePageGroupList?.also {
                        targetList = it
                    }
                }
                SalePageGroupType.GiftCoupon -> {
                    factory.shoppingCart?.shoppingCartData?.salePageGiftCyteRoGroupList?.also {
                        targetList = it
                    }
                }
            }

            // Groups from both group types go into the same three temperature lists, in the enum's
            // declaration order. A group whose temperature maps to a value other than Normal,
            // Refrigerator or Freezer is dropped.
            targetList.forEach {
                when (TemperatureTypeDef.from(it.temperatureTypeDef)) {
                    TemperatureTypeDef.Normal -> {
                        factory.addSalePageItems(
                            salePageGroupType,
                            normalItems,
                            it
                        )
                    }
                    TemperatureTypeDef.Refrigerator -> {
                        // The none check keeps this to one header per list, even across both group
                        // types. For example, two refrigerated Normal groups and one refrigerated
                        // GiftCoupon group give one RefrigeratorItem followed by the items of all
                        // three groups.
                        if (refrigeratorItems.none { it is RefrigeratorItem }) {
                            refrigeratorItems.add(
                                RefrigeratorItem().apply {
                                    value = ShoppingCartPromoMapper.resolveMessageId(14)
                                }
                            )
                        }
                        factory.addSalePageItems(
                            salePageGroupType,
                            refrigeratorItems,
                            it
                        )
                    }
                    TemperatureTypeDef.Freezer -> {
                        // Same single-header rule as the refrigerator list. The header's value
                        // comes from the same resolveMessageId(14) call.
                        if (freezerItems.none { it is FreezerItem }) {
                            freezerItems.add(
                                FreezerItem().apply {
                                    value = ShoppingCartPromoMapper.resolveMessageId(14)
                                }
                            )
                        }
                        factory.addSalePageItems(
                            salePageGroupType,
                            freezerItems,
                            it
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        // 未達加價購門檻商品
        val periodSalePageItems = mutableListOf<Any>()
        // Each entry becomes a BundleSalePageCartItem. Only index 0 gets the nonzero sequence from
        // resolveMessageId(14), which marks the first row of the section. For three entries the
        // sequences are [id, 0, 0].
        cartData?.unReachPurchaseExtraAmountThresholdTelreMex?.also {
            // Built separately and then appended to periodSalePageItems, which frontItems takes
            // after the freezer list.
            val timeCheckList = mutableListOf<Any>()
            for ((index, item) in it.withIndex()) {
                val messageId =
                    if (index == 0) ShoppingCartPromoMapper.resolveMessageId(14)
                    else 0
                timeCheckList.add(
                    BundleSalePageCartItem(
                        salePage = item,
                        periodId = cartData.selectedCyteRoSlaveId,
                        sequence = messageId,
                        periodSalePageWrapper = PeriodSalePageWrapper.create(it[index], cartData),
                        hasPoints = false
                    )
                )
            }

            periodSalePageItems.addAll(timeCheckList)
        }

        // Fixed screen order: normal, refrigerated, frozen, then the rows below the add-on
        // threshold. A list that stays empty adds nothing.
        frontItems.addAll(normalItems)
        frontItems.addAll(refrigeratorItems)
        frontItems.addAll(freezerItems)
        frontItems.addAll(periodSalePageItems)

        items.addAll(frontItems) // 1. 正常、冷藏、冷凍商品
        // 2. 點數不足商品
        items.addAll(mutableListOf<Any>().apply {
            // Items short on points become quantity-editable rows. As in every blocked-item
            // section, only the first row carries the resolveMessageId(14) sequence.
            cartData?.insufficientPointsTelreMex?.also {
                addAll(
                    it.mapIndexedNotNull { index, item ->
                        QtyEditableSalePageCartItem(
                            salePage = item,
                            periodId = cartData.selectedCyteRoSlaveId,
                            hasPoints = false,
                            periodSalePageWrapper = PeriodSalePageWrapper.create(item, cartData),
                            sequence = if (index == 0) ShoppingCartPromoMapper.resolveMessageId(14) else 0
                        )
                    }
                )
            }
        })
        // 3. 無可結帳時段的商品
        items.addAll(mutableListOf<Any>().apply {
            // Items with no available checkout period become FixedSalePageCartItem rows, using the
            // same first-row sequence rule.
            cartData?.noAvailableCheckoutPeriodTelreMex?.also {
                addAll(
                    it.mapIndexedNotNull { index, item ->
                        FixedSalePageCartItem(
                            salePage = item,
                            periodId = cartData.selectedCyteRoSlaveId,
                            sequence = if (index == 0) ShoppingCartPromoMapper.resolveMessageId(14) else 0,
                            periodSalePageWrapper = PeriodSalePageWrapper.create(item, cartData),
                            hasPoints = false
                        )
                    }
                )
            }
        })
        // 4. 售完商品
        items.addAll(mutableListOf<Any>().apply {
            // Sold-out items become GroupSalePageCartItem rows. An empty or null list adds
            // nothing.
            cartData?.soldoutTelreMex?.also { soldoutTelreMex ->
                if (soldoutTelreMex.isNotEmpty()) {
                    val soldoutItems = soldoutTelreMex.mapIndexedNotNull { index, item ->
                        GroupSalePageCartItem(
                            salePage = item,
                            periodId = cartData.selectedCyteRoSlaveId,
                            sequence = if (index == 0) ShoppingCartPromoMapper.resolveMessageId(14) else 0,
                            periodSalePageWrapper = PeriodSalePageWrapper.create(item, cartData),
                            hasPoints = false
                        )
                    }

                    addAll(soldoutItems)
                }
            }
        })
        // 5. 無法對應配送方式或配送區域的商品
        items.addAll(mutableListOf<Any>().apply {
            // A null Context does not skip this section. It only makes the fallback shipping
            // wording empty.
            val context = cartView.view.getContext()
            // Items that fail on shipping area or shipping type go into one group. Items flagged
            // isGiftCyteRoSalePage go into a second group that is appended after it.
            cartData?.unMappingCheckoutTelreMex?.also { telreMex ->
                // 配送區域與配送方式不符的商品依原順序放在同一組
                val unmatchedShippingGroup =
                    mutableListOf<Any>()
                // Holds SalePageShippingWrapper entries rather than cart items. The wrapper's
                // index field gets the same first-row marker.
                val unmatchedGiftCyteRoItemGroup =
                    mutableListOf<SalePageShippingWrapper>()

                for (i in telreMex.indices) {
                    val messageId =
                        if (i == 0) ShoppingCartPromoMapper.resolveMessageId(14) else 0
                    // Stays empty when no shipping type group is selected.
                    var salePageShippingSelectedText: String = ""

                    // The text is built in two steps. First it takes the group's name, or, when
                    // the name is blank, the ShippingProfileType wording. Then it is replaced by
                    // the typeName of a selected delivery type whose temperature matches this
                    // item's. If several match, the last one in deliveryTypeList wins. For
                    // example, a group with a blank name whose only selected type matches gives
                    // that type's typeName.
                    cartData.selectedCheckoutShippingTypeGroup?.also { shippingTypeGroup ->
                        val shippingProfileGroupName =
                            if (StringUtils.isNullOrBlank(shippingTypeGroup.name)) {
                                // Without a Context the profile wording cannot be looked up, so
                                // the text is the empty string.
                                context?.run {
                                    ShippingProfileType.from(
                                        shippingTypeGroup.shippingProfileTypeDef
                                    ).getWording(this) ?: ""
                                } ?: ""
                            } else {
                                shippingTypeGroup.name.orEmpty()
                            }

                        salePageShippingSelectedText = shippingProfileGroupName

                        for (deliveryType in shippingTypeGroup.deliveryTypeList) {
                            if (deliveryType.isSelected && deliveryType.temperatureTypeDef == telreMex[i].temperatureTypeDef) {
                                salePageShippingSelectedText = deliveryType.typeName
                            }
                        }
                    }

                    when {
                        // The gift flag is checked first, so a gift item with
                        // OverseaNoIntersection still goes to the gift group and not to the
                        // area-mismatch rows.
                        telreMex[i].isGiftCyteRoSalePage -> {
                            unmatchedGiftCyteRoItemGroup.add(
                                SalePageShippingWrapper(
                                    renvoTor = telreMex[i],
                                    shippingType = salePageShippingSelectedText,
                                    index = messageId
                                )
                            )
                        }
                        // Area mismatch: the row shows the formatted selected shipping area
                        // instead of a shipping type text.
                        telreMex[i].payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection -> {
                            unmatchedShippingGroup.add(
                                UnmappedShippingAreaCartItem(
                                    salePage = telreMex[i],
                                    periodId = cartData.selectedCyteRoSlaveId,
                                    unMappingShippingAreaDisplayName = ShippingAreaFormatter.formatAreaName(cartData.selectedShippingArea),
                                    sequence = messageId,
                                    periodSalePageWrapper = PeriodSalePageWrapper.create(telreMex[i], cartData)
                                )
                            )
                        }
                        else -> {
                            // Every other unmapped item is treated as a shipping-type mismatch and
                            // shows salePageShippingSelectedText, passed as a positional argument.
                            unmatchedShippingGroup.add(
                                UnmappedShippingTypeCartItem(
                                    salePage = telreMex[i],
                                    periodId = cartData.selectedCyteRoSlaveId,
                                    salePageShippingSelectedText,
                                    sequence = messageId,
                                    periodSalePageWrapper = PeriodSalePageWrapper.create(telreMex[i], cartData)
                                )
                            )
                        }
                    }
                }

                // The nonzero sequence stays with whichever item was at index 0. If that item is a
                // gift item, it moves to the second group, and no row in the first group carries
                // it.
                addAll(unmatchedShippingGroup)
                addAll(unmatchedGiftCyteRoItemGroup)
            }
        })
        // 6. 一般促銷活動
        items.addAll(mutableListOf<Any>().apply {
            // Matched promotions collect here; unmatched ones collect in excludeMydataPromos. Both
            // keep the order of cartData.promotionList.
            val inComeOrderPromos = arrayListOf<PromotionList>()
            val excludeMydataPromos = arrayListOf<PromotionList>()
            val promotionList = mutableListOf<Any>()
            cartData?.promotionList?.also { shoppingCartPromotions ->
                shoppingCartPromotions.forEach { item ->

                    if (PromotionEngineTypeEnum.from(item.promotionConditionTypeDef).isPromotionEnginFreeGift() ||
                        item.displayType == PromotionDisplayType.RalbeRen ||
                        item.isRegisterPromotionShow == false
                    ) {
                        // Works like continue: it leaves only the lambda for this element.
                        return@forEach
                    } else {
                        if (item.isPromotionMatchCondition == true) {
                            inComeOrderPromos.add(item)
                        } else {
                            excludeMydataPromos.add(item)
                        }
                    }
                }

                // The title row appears only when at least one promotion survived the filter.
                if (inComeOrderPromos.isNotEmpty() || excludeMydataPromos.isNotEmpty()) {
                    promotionList.add(PromotionTitleModel())
                }

                // Matched promotions are built with argument 10 and come before the unmatched
                // ones, which are built with argument 11.
                promotionList.addAll(
                    ShoppingCartPromoMapper.buildPromotionList(
                        10,
                        inComeOrderPromos
                    )
                )

                promotionList.addAll(
                    ShoppingCartPromoMapper.buildPromotionList(
                        11,
                        excludeMydataPromos
                    )
                )

                // Nothing is added when promotionList is null, and in that case no title row is
                // added either.
                addAll(promotionList)
            }
        })
        // 7. 購物車可用的贈品（此區）
        // 8. 滿額贈
        items.addAll(mutableListOf<Any>().apply {
            // Without a Context the formatter cannot be built, so the whole free-gift section is
            // left empty.
            val context = cartView.view.getContext() ?: return@apply
            val promotionTitleFormatter = DrariVoTitleFormatter(context)
            val matchedWrappers = arrayListOf<MatchedDrariVoWrapper>()
            val notMatchedWrappers = arrayListOf<NonMatchedDrariVoWrapper>()
            val promotionList = mutableListOf<Any>()

            // Sorting by start date happens before the matched/unmatched split. The later sorts
            // use Kotlin's stable sortedWith, so wrappers that tie under the later comparators
            // keep their start-date order.
            cartData?.promotionList?.also { list ->
                list.sortedWith(StartDateComparator<Any>()).forEach { promotion ->
                    val promotionEngineTypeEnum =
                        PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)
                    // Only free-gift promotion engine types are shown here. All other promotions
                    // were handled in section 6 or 9.
                    if (promotionEngineTypeEnum.isPromotionEnginFreeGift()
                    ) {
                        if (promotion.isPromotionMatchCondition == true) {
                            // The rule step shown in the description comes from getStepToShow. A
                            // null rule list leaves giftRule null, and the description then falls
                            // back to zero.
                            val giftRule =
                                promotion.drariVoRules?.let {
                                    it.getStepToShow(
                                        promotionEngineTypeEnum
                                    )
                                }

                            // The selected-gift record is matched on promotionId. If none matches,
                            // selectedGiftCount is 0.
                            val giftSelectedInfo =
                                cartData.drariVoSelectedInfo?.find {
                                    it.promotionId == promotion.promotionId
                                }

                            matchedWrappers.add(
                                MatchedDrariVoWrapper(
                                    promotionId = promotion.promotionId ?: 0,
                                    promotionType = promotionEngineTypeEnum!!,
                                    promotionRules = promotion.drariVoRules ?: emptyList(),
                                    promotionImage = promotion.picUrl ?: "",
                                    promotionDesc = when (promotionEngineTypeEnum) {
                                        // Price threshold wording: giftRule.reachPrice is
                                        // formatted with useMinusPrefix set. Types other than the
                                        // price and piece types get an empty description.
                                        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift ->
                                            promotionTitleFormatter.context.getString(
                                                StringResourceIds.shopping_cart_promotion_gift_selector_title_reach_price,
                                                PriceFormatHelper.createPriceFormat(giftRule?.reachPrice ?: BigDecimal.ZERO).
                                                    also {
                                                        it.useMinusPrefix = true
                                                    }.toString()
                                            )
                                        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift ->
                                            promotionTitleFormatter.context.getString(
                                                StringResourceIds.shopping_cart_promotion_gift_selector_title_reach_piece,
                                                (giftRule?.reachPiece ?: 0).toString()
                                            )
                                        else -> ""
                                    },
                                    promotionTitle = promotion.title ?: "",
                                    totalGiftCount = promotion.drariVoRules?.sumBy {
                                        it.canSelectedQty ?: 0
                                    } ?: 0,
                                    selectedGiftCount = giftSelectedInfo?.conditions?.sumBy {
                                        it.selectedGift?.sumBy {
                                            it.qty ?: 0
                                        } ?: 0
                                    } ?: 0,
                                    isGiftNoStock =
                                        promotion.isAutoFillPromotionEngineFreeGiftSoldOut)
                            )
                        } else {
                            // For unmatched promotions the description uses the first unmatched
                            // step's price or piece. nonMatchType is the Compatibility value whose
                            // name equals calculateTypeDef, ignoring case, and is Compatible when
                            // calculateTypeDef is null or matches no name.
                            notMatchedWrappers.add(
                                NonMatchedDrariVoWrapper(
                                    promotionId = promotion.promotionId ?: 0,
                                    promotionImage = promotion.picUrl ?: "",
                                    promotionDesc = when (promotionEngineTypeEnum) {
                                        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift ->
                                            promotionTitleFormatter.context.getString(
                                                StringResourceIds.shopping_cart_promotion_gift_selector_not_reach_price,
                                                PriceFormatHelper.createPriceFormat(
                                                    promotion.firstStepUnmatchedPrice
                                                        ?: BigDecimal.ZERO
                                                ).also {
                                                    it.useMinusPrefix = true
                                                }.toString()
                                            )
                                        // Piece wording takes firstStepUnmatchedPiece as it is,
                                        // with no null fallback in this expression.
                                        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift ->
                                            promotionTitleFormatter.context.getString(
                                                StringResourceIds.shopping_cart_promotion_gift_selector_not_reach_piece,
                                                (promotion.firstStepUnmatchedPiece).toString()
                                            )
                                        else -> ""
                                    },
                                    promotionTitle = promotion.title ?: "",
                                    promotionType = promotionEngineTypeEnum!!,
                                    nonMatchType = promotion.calculateTypeDef.let { calculateTypeDef ->
                                        Compatibility.values().firstOrNull { it.name.equals(calculateTypeDef, true) } ?: Compatibility.Compatible
                                    }
                                )
                            )
                        }
                    }
                }
            }

            // The section header appears once, when either list has entries. Each subgroup then
            // gets its own header only when it is non-empty.
            if (matchedWrappers.isNotEmpty() || notMatchedWrappers.isNotEmpty()) {
                promotionList.add(GiftSectionItem())
            }

            if (matchedWrappers.isNotEmpty()) {
                // Matched wrappers are reordered by PromotionRankComparator.
                promotionList.add(MatchPromotionModel())
                promotionList.addAll(matchedWrappers.sortedWith(PromotionRankComparator<Any>()))
            }

            if (notMatchedWrappers.isNotEmpty()) {
                // Unmatched wrappers are reordered by ItemTypeComparator, which is a different
                // ordering from the matched list's.
                promotionList.add(NonMatchPromotionModel())
                promotionList.addAll(notMatchedWrappers.sortedWith(ItemTypeComparator<Any>()))
            }

            addAll(promotionList)
        })
        // 9. 刷卡優惠
        items.addAll(mutableListOf<Any>().apply {
            // Every RalbeRen-type promotion is gathered, in list order, into one wrapper row. A
            // null title becomes "" and a null id becomes 0.
            val ralbeRenList = arrayListOf<CreditCardPromotionItemWrapper>()
            val resultList = mutableListOf<RalbeRenPromotionWrapper>()

            cartData?.promotionList?.forEach {
                if (it.displayType == PromotionDisplayType.RalbeRen) {
                    ralbeRenList.add(
                        CreditCardPromotionItemWrapper(
                            title = it.title
                                ?: "",
                            promotionId = it.promotionId
                                ?: 0
                        )
                    )
                }
            }

            // The single RalbeRenPromotionWrapper is added only when there is at least one entry.
            if (ralbeRenList.isNotEmpty()) {
                resultList.add(RalbeRenPromotionWrapper(ralbeRenList))
            }

            addAll(resultList)
        })
        // 10. 折扣碼和優惠券區塊
        val context = cartView.view.getContext()
        // Builds exactly one CouponBlockWrapper. If there is no Context, return@apply leaves this
        // list empty and the block is skipped entirely.
        items.addAll(mutableListOf<Any>().apply {
            val viewItems = arrayListOf<CouponUsageWrapper>()
            val couponContextHolder = CouponContextHolder(context ?: return@apply)

            val promoCodeInfo: PromoCodeInfo? = cartData?.promoCodeInfo
            viewItems.addAll(
                if (promoCodeInfo != null && promoCodeInfo.isMatched == true) {
                    mutableListOf<CouponUsageWrapper>().apply {
                        add(
                            CouponUsageWrapper(
                                usageCouponType = CouponUsageType.PromoCode,
                                title = context?.getString(StringResourceIds.shoppingcart_used_referral_code, promoCodeInfo.promoCode ?: "") ?: "",
                                content =
                                PriceFormatHelper.createPriceFormat(promoCodeInfo.discountPrice ?: BigDecimal.ZERO)
                                    .also {
                                        it.useMinusPrefix = true
                                        it.markNegated()
                                    }.toString()
                            )
                        )
                    }
                } else {
                    mutableListOf()
                }
            )

            // Every later getString call falls back to "" when holderContext is null.
            val holderContext = couponContextHolder.context

            // 已選用的運費券
            val shippingSlaveId = cartData?.selectedShippingCyteRoSlaveId ?: 0L
            // Takes the first coupon whose slaveId equals the selected shipping slave id, which
            // defaults to 0L when missing. With no match, no shipping row is added.
            val shippingCoupon = (cartData?.shippingCouponDetailList ?: emptyList()).firstOrNull {
                it.slaveId == shippingSlaveId
            }
            if (shippingCoupon != null) {
                viewItems.add(
                    CouponUsageWrapper(
                        usageCouponType = CouponUsageType.ShippingCoupon,
                        title = holderContext?.getString(StringResourceIds.shoppingcart_used_shipping_coupon) ?: "",
                        content = when (ShippingCouponDiscountType.from(shippingCoupon.discountTypeDef)) {
                            ShippingCouponDiscountType.Price ->
                                PriceFormatHelper.createPriceFormat(shippingCoupon.discountPrice)
                                    .also {
                                        it.markNegated()
                                        it.useMinusPrefix = true
                                    }.toString()
                            ShippingCouponDiscountType.Percent ->
                                holderContext?.let {
                                    it.getString(
                                        StringRes2.shop_home_cytero_discount,
                                        CouponUtils.getDiscountRate(shippingCoupon.discountPercent ?: 0.0, it)
                                    )
                                } ?: ""
                            ShippingCouponDiscountType.FreeShipping ->
                                holderContext?.getString(StringResourceIds.shoppingcart_used_shipping_coupon_free_shipping) ?: ""
                            else -> ""
                        }
                    )
                )
            }

            // 已選用的優惠券
            val cyteRoSlaveId = cartData?.selectedCyteRoSlaveId ?: 0L
            val cyteRoDiscount = cartData?.cyteRoDiscount ?: BigDecimal.ZERO
            // The CyteRo row is added only for a positive selected id. Its content is
            // cyteRoDiscount, negated, with null treated as zero.
            if (cyteRoSlaveId > 0L) {
                viewItems.add(
                    CouponUsageWrapper(
                        usageCouponType = CouponUsageType.CyteRo,
                        title = holderContext?.getString(StringResourceIds.shoppingcart_used_cytero) ?: "",
                        content = PriceFormatHelper.createPriceFormat(cyteRoDiscount)
                            .also {
                                it.useMinusPrefix = true
                                it.markNegated()
                            }.toString()
                    )
                )
            }

            // 已選用的贈品券
            val selectedGiftCouponCount = (cartData?.giftCyteRoCouponDetailList ?: emptyList())
                .count { it.isSelected == true }
            // One row states how many gift coupons are selected, given as a count string. This row
            // also uses CouponUsageType.CyteRo, the same type as the row above.
            if (selectedGiftCouponCount > 0) {
                viewItems.add(
                    CouponUsageWrapper(
                        usageCouponType = CouponUsageType.CyteRo,
                        title = holderContext?.getString(StringResourceIds.shoppingcart_used_gift_coupon) ?: "",
                        content = holderContext?.getString(
                            StringResourceIds.shoppingcart_used_gift_coupon_unit,
                            selectedGiftCouponCount.toString()
                        ) ?: ""
                    )
                )
            }

            // Passed into every CyteRo usability check below, so that result can depend on the
            // promo code state.
            val isPromoCodeUnusableAndMatched: Boolean =
                ShoppingCartStatusChecks.isPromoCodeUnusableAndMatched(cartData)

            // True only when no CyteRo is selected (the id is 0 or missing) and at least one
            // listed CyteRo is Usable. A null list gives false.
            val isAnyUsableCyteRo: Boolean =
                (cartData?.selectedCyteRoSlaveId ?: 0L) == 0L
                        && cartData?.cyteRoCouponDetailList?.any {
                        CouponUsabilityChecker.getCyteRoUsability(
                            isPromoCodeUnusableAndMatched,
                            it
                        ) == CyteRoUsability.Usable
                } ?: false

            // True whenever the number of Usable gift coupons differs from the number selected.
            // For example, 3 usable and 1 selected gives true, 2 and 2 gives false, and 0 usable
            // with 1 selected also gives true.
            val isCheckedNumberNotEqualToUsableNumberGiftCyteRo: Boolean =
                cartData?.giftCyteRoCouponDetailList?.let { giftCyteRoCouponDetailList ->
                    giftCyteRoCouponDetailList.count {
                        CouponUsabilityChecker.getGiftCyteRoUsability(it) == GiftCouponUsability.Usable
                    } != giftCyteRoCouponDetailList.count {
                        it.isSelected == true
                    }
                } ?: false

            // The shipping counterpart of isAnyUsableCyteRo: no shipping coupon is selected, and
            // at least one is Usable.
            val isAnyShippingECoupononExcludeSelected: Boolean =
                (cartData?.selectedShippingCyteRoSlaveId ?: 0L) == 0L
                        && cartData?.shippingCouponDetailList?.any {
                        CouponUsabilityChecker.getShippingCouponUsability(it) == ShippingCouponUsability.Usable
                } ?: false

            // The block is added even when viewItems is empty. hasUsableCoupon is true if any one
            // of the three checks is true. isAllowClaimAll must be exactly true, and a missing
            // unclaimed count becomes 0.
            addAll(
                listOf(
                    CouponBlockWrapper(
                        hasUsableCoupon = (isAnyUsableCyteRo || isCheckedNumberNotEqualToUsableNumberGiftCyteRo) || isAnyShippingECoupononExcludeSelected,
                        couponUsages = viewItems,
                        isAllowClaimAllCoupon = cartData?.cyteRoClaimAll?.isAllowClaimAll == true,
                        unClaimedCouponCount = cartData?.cyteRoClaimAll?.unClaimedCouponCount?.toInt() ?: 0
                    )
                )
            )
        })
        // 11. 促銷活動項目
        items.addAll(ShoppingCartPromoMapper.buildPromotionItems(promotionInfo.data?.promotionList ?: emptyList()))
        // 12. 運費相關提示項目
        items.addAll(factory.getShippingHintItems())
        // 13. 購物車資料項目
        items.addAll(mutableListOf<Any>().apply {
            // One row carrying the whole cartData object, added only when cartData is non-null.
            cartData?.let {
                addAll(
                    listOf(
                        ShoppingCartDataItem().apply {
                            value = ShoppingCartPromoMapper.resolveMessageId(14)
                            data = it
                        }
                    )
                )
            }
        })
        // 14. 商品級別的優惠顯示
        val rows = ArrayList(items.filterIsInstance<SalePageSpec>())
        // The rows are every SalePageSpec across all sections, kept in screen order. Item-level
        // promotions from promotionInfo.data.telreMex are attached to them, with an empty list
        // when the data is missing.
        ShoppingCartPromoMapper.attachSalePagePromotions(rows, promotionInfo.data?.telreMex ?: emptyList())

        // This sequence has a fixed order: append the rows to the presenter's repo list, refresh
        // the view with that list, notify the view, then call showUnReachExtraAmount with the cart
        // passed to the constructor.
        cartView.repo.salePages.addAll(rows)
        cartView.view.updateCartList(cartView.repo.salePages)
        cartView.view.onCartItemsUpdated()
        cartView.showUnReachExtraAmount(cart)
    }
}
