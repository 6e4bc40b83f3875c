/*
 * Turns the current shopping cart into the rows of a coupon-selector list and runs the cart
 * actions that go with that screen. fetchCouponSelectorData reads the cart through the
 * shoppingCartData getter and maps three kinds of coupon detail into CouponListItem rows, each
 * with a title, tag, rule text, expiry time and an unusable reason. It then asks the promo-code
 * calculation API about any entered promo code and places those rows first. After them come titled
 * groups for shipping coupons, coupons and gift coupons, with usable rows before unusable ones in
 * each group. clearPromoCode and dispatchCyteRo start a cart recalculation and hook the caller's
 * callbacks to its result, while dispatchPromoCode sends a code to the web API.
 * shoppingCartDataManager must be assigned before any of these run.
 */
package app.search3

import android.content.Context
import app.coupon.tag.CouponHelper
import app.coupon.tag.CouponListItem
import app.shoppingcart.promotion.CouponUsabilityChecker
import app.shoppingcart.promotion.CouponUsabilityChecker.CyteRoUsability
import app.shoppingcart.promotion.CouponUsabilityChecker.GiftCouponUsability
import app.shoppingcart.promotion.CouponUsabilityChecker.ShippingCouponUsability
import app.shoppingcart.promotion.ShoppingCartStatusChecks.isPromoCodeUnusableAndMatched
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
import app.shoppingcart.ShoppingCartCallbacks
import app.shoppingcart2.StringResourceIds
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.DispatchCodeResponse
import com.torlanix.data.model.cytero.CyteRoCalculateTypeDef
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.CartActions
import shoppingcart.api.ShoppingCartApi
import talvirel.PromoCodePrefs
import api.WebApiClient
import promotion2.PromotionType
import java.math.BigDecimal

/**
 * context supplies the group title strings. The callbacks delegate is where the recalculation
 * result listeners are bound.
 */
class CouponSelectorRepo(
    val context: Context,
    val shoppingCartApiDelegate: ShoppingCartCallbacks
) {
    /**
     * Must be set before anything reads shoppingCartData or calls clearPromoCode or
     * dispatchCyteRo. Reading a lateinit property before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartDataManager: CartActions

    /**
     * Rows come out in this order: promo-code rows, then the shipping title and rows, the coupon
     * title and rows, and the gift title and rows. A group with no rows gets no title. If the cart
     * data is null, all three lists are empty and only what formatPromoCodeList returns for a null
     * result remains. The function suspends because getPromoCodeInfo makes a network call.
     */
    internal suspend fun fetchCouponSelectorData(couponHelper: CouponHelper): List<CouponListItem> {
        // Computed once for the whole cart and passed to every coupon's usability check. That
        // check can return PromoCodeFirst for any coupon.
        val hasUsablePromoCodeInRage = isPromoCodeUnusableAndMatched(shoppingCartData)
        val cyteRoDetails = shoppingCartData?.cyteRoCouponDetailList
        // Compared later with each detail's Id (the slave id), not with CyteRoId.
        val selectCyteRoId = shoppingCartData?.selectedCyteRoSlaveId
        val labelProvider = couponHelper.labelProvider

        // Only details with IsOnline true become rows. A null detail list gives an empty list.
        val cyteRoList = cyteRoDetails?.filter { it.IsOnline }?.map {

            // The upper-bound suffix is added only when the max discount limit is strictly above
            // zero. A zero or negative limit adds nothing to the title.
            val upperBoundLimitText = if (it.cyteRoMaxDiscountLimit > BigDecimal.ZERO) {
                labelProvider.context.getString(
                    StringResourceIds.shoppingcart_coupon_selector_upper_bound_limit,
                    CouponUtils.getDiscountText(labelProvider.context, it)
                )
            } else {
                ""
            }
            // The title is the discount description followed directly by the optional upper-bound
            // text.
            val couponTypeText = CouponUtils.getDiscountDescription(labelProvider.context, it) + upperBoundLimitText
            val tagText = labelProvider.getTagText(it.IsOffline)
            val promoTicketDisplayText = it.TicketDisplayText ?: ""
            val isCyteRo = it.getCalculateTypeDef() == CyteRoCalculateTypeDef.CyteRo
            val isApplyForSomeProduct = it.IsApplicableForSomeProducts
            val hasCyteRoUsingMinPrice = it.HasCyteRoUsingMinPrice
            val minUsingPrice = it.CyteRoUsingMinPrice
            // Two flags pick one of four rule strings: price threshold or none, crossed with some
            // products or all products. The value is a var so the self-choose note can be appended
            // below.
            var usingPriceText = if (hasCyteRoUsingMinPrice) {
                // useMinusPrefix is set on the formatter before toString, so the price text is
                // built with that option.
                val minUsingPriceText = PriceFormatHelper.createPriceFormat(minUsingPrice).apply { useMinusPrefix = true }.toString()
                if (isApplyForSomeProduct) {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_threshold, minUsingPriceText)
                } else {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_threshold, minUsingPriceText)
                }
            } else {
                if (isApplyForSomeProduct) {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_no_threshold)
                } else {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
                }
            }
            // Only details whose calculate type is CyteRo get the self-choose text, wrapped in
            // full-width parentheses.
            if(isCyteRo){
                usingPriceText += "（${labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_self_choose)}）"
            }
            // A missing end date gives an expiry time of 0L.
            val usingTime = it.UsingEndDateTime?.getTimeLong() ?: 0L
            // Every usability result not named here maps to an empty string. An empty string later
            // sorts the row as usable.
            val unusableReason = when (CouponUsabilityChecker.getCyteRoUsability(hasUsablePromoCodeInRage, it)) {
                CyteRoUsability.PromoCodeFirst -> {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_referral_code)
                }
                CyteRoUsability.NotMeetRange -> {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_unmapping)
                }
                CyteRoUsability.NotAchieveMinPrice -> {
                    // A null balance is shown as a zero price in the threshold hint.
                    val minUsablePrice = it.CyteRoMinPriceBalance ?: BigDecimal.ZERO
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                        PriceFormatHelper.createPriceFormat(minUsablePrice).apply { useMinusPrefix = true }.toString()
                    )
                }
                else -> ""
            }
            // The explicit null check means no row is marked selected when the cart has no
            // selected slave id.
            val isSelected = selectCyteRoId != null && selectCyteRoId == it.Id

            // id is the coupon's CyteRoId and slaveId is the detail's Id, so rows of the same
            // coupon share id but differ in slaveId.
            CouponListItem.CyteRo(
                id = it.CyteRoId,
                slaveId = it.Id,
                title = couponTypeText,
                tag = tagText,
                displayText = promoTicketDisplayText,
                rule = usingPriceText,
                expireTime = usingTime,
                unusableText = unusableReason,
                isSelected = isSelected
            )
        } ?: emptyList()

        val selectedShippingCouponId = shoppingCartData?.selectedShippingCyteRoSlaveId
        val shippingCouponDetailList = shoppingCartData?.shippingCouponDetailList
        val shippingList = shippingCouponDetailList?.map {
            // A null id or slave id becomes 0L in the row.
            val couponId = it.id ?: 0L
            val slaveId = it.slaveId ?: 0L
            // Discount types outside the three handled branches fall to else and give an empty
            // title.
            val shippingDiscountTypeDef = ShippingCouponDiscountType.from(it.discountTypeDef)
            val discountText = when (shippingDiscountTypeDef) {
                ShippingCouponDiscountType.FreeShipping -> {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_used_shipping_coupon_free_shipping)
                }
                ShippingCouponDiscountType.Price -> {
                    val price = PriceFormatHelper.createPriceFormat(it.discountPrice).apply { useMinusPrefix = true }.toString()
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_used_shipping_coupon_amount,
                        price
                    )

                }
                ShippingCouponDiscountType.Percent -> {
                    // A null or non-positive cap adds no upper-bound text.
                    val percentLimit = it.cyteRoMaxDiscountLimit ?: BigDecimal.ZERO
                    val percentLimitText =
                        if (percentLimit > BigDecimal.ZERO) {
                            val text = PriceFormatHelper.createPriceFormat(percentLimit).apply { useMinusPrefix = true }.toString()
                            labelProvider.context.getString(
                                StringResourceIds.shoppingcart_coupon_selector_upper_bound_limit,
                                text
                            )
                        } else {
                            ""
                        }
                    // A null percent is passed to getDiscountRate as 0.0.
                    val percent = it.discountPercent ?: 0.0
                    val percentageText = labelProvider.context.getString(
                        StringResourceIds.shoppingcart_used_shipping_coupon_percent,
                        CouponUtils.getDiscountRate(percent, labelProvider.context)
                    )
                    // The title is the percentage text followed by the cap text when the cap is
                    // above zero, otherwise just the percentage text.
                    percentageText + percentLimitText
                }
                else -> ""
            }

            // A null offline flag is treated as true when choosing the tag.
            val tagText = labelProvider.getTagText(it.isOffline ?: true)
            val promoTicketDisplayText = it.ticketDisplayText ?: ""
            // A price threshold takes precedence over a piece threshold. For example,
            // hasCyteRoUsingMinPrice null with pieceThreshold 3 skips this branch and builds a
            // piece-threshold rule with "3". A null cyteRoUsingMinPrice under a true flag is shown
            // as zero.
            val usingPriceText = if (it.hasCyteRoUsingMinPrice == true) {
                val minUsingPrice = it.cyteRoUsingMinPrice ?: BigDecimal.ZERO
                val minUsingPriceText = PriceFormatHelper.createPriceFormat(minUsingPrice).apply { useMinusPrefix = true }.toString()
                if (it.isApplicableForSomeProducts == true) {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_threshold, minUsingPriceText)
                } else {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_threshold, minUsingPriceText)
                }
            } else {
                val minPieceThreshold = it.pieceThreshold
                // A null or zero piece threshold falls through to the no-threshold rule texts.
                if (minPieceThreshold != null && minPieceThreshold > 0) {
                    if (it.isApplicableForSomeProducts == true) {
                        labelProvider.context.getString(
                            StringResourceIds.shoppingcart_coupon_selector_rule_assigned_piece_threshold,
                            minPieceThreshold.toString()
                        )
                    } else {
                        labelProvider.context.getString(
                            StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_piece_threshold,
                            minPieceThreshold.toString()
                        )
                    }
                } else {
                    if (it.isApplicableForSomeProducts == true) {
                        labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_assigned_no_threshold)
                    } else {
                        labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
                    }
                }
            }
            val usingTime = it.usingEndDateTime?.getTimeLong() ?: 0L
            // This when has no else branch, so it compiles only while every usability value is
            // listed. A new value must get its own branch here.
            val unusableReason = when (CouponUsabilityChecker.getShippingCouponUsability(it)) {
                ShippingCouponUsability.NotMeetRange -> {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_hint_unmapping)
                }
                ShippingCouponUsability.NotAchieveMinPrice -> {
                    val minUsablePrice = it.cyteRoMinPriceBalance ?: BigDecimal.ZERO
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                        PriceFormatHelper.createPriceFormat(minUsablePrice).apply { useMinusPrefix = true }.toString()
                    )
                }
                ShippingCouponUsability.NotAchieveMinPiece -> {
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_unusable_hint_piece_threshold,
                        it.pieceThresholdBalance?.toString() ?: ""
                    )
                }
                ShippingCouponUsability.Usable -> ""

                ShippingCouponUsability.NotMatchShippingProfile -> {
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_unusable_shipping_unacceptable
                    )
                }
            }
            // Compares the raw nullable slaveId, not the 0L default used for the row's slaveId.
            val isSelected = selectedShippingCouponId == it.slaveId

            CouponListItem.ShippingCoupon(
                id = couponId,
                slaveId = slaveId,
                title = discountText,
                tag = tagText,
                displayText = promoTicketDisplayText,
                rule = usingPriceText,
                expireTime = usingTime,
                unusableText = unusableReason,
                isSelected = isSelected
            )
        } ?: emptyList()

        val giftCyteRoCouponDetailList = shoppingCartData?.giftCyteRoCouponDetailList
        // isOnline == true leaves out details whose flag is null as well as false.
        val giftCouponList = giftCyteRoCouponDetailList?.filter {
            it.isOnline == true
        }?.map {
            val couponId = it.cyteRoId ?: 0L
            val slaveId = it.id ?: 0L
            // Every gift row gets the same fixed card title, read through couponHelper.context.
            val giftCouponCardTitle = couponHelper.context
                .getString(StringResourceIds.shoppingcart_coupon_selector_gift_coupon_card_title)
            val tagText = labelProvider.getTagText(it.isOffline ?: true)
            val promoTicketDisplayText = it.ticketDisplayText ?: ""
            val hasCyteRoUsingMinPrice = it.hasCyteRoUsingMinPrice ?: false
            val bigDecimalUsingMinPrice = it.cyteRoUsingMinPrice ?: BigDecimal.ZERO
            // Unlike the other groups, a gift coupon without a price threshold gets an empty rule
            // text.
            val usingPriceText =
                if (hasCyteRoUsingMinPrice) {
                    val minUsingPriceText = PriceFormatHelper.createPriceFormat(bigDecimalUsingMinPrice).apply { useMinusPrefix = true }.toString()
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_gift_threshold, minUsingPriceText)
                } else {
                    ""
                }
            val usingTime = it.usingEndDateTime?.getTimeLong() ?: 0L
            // Case-insensitive lookup of the coupon type by its type definition
            val cyteRoTypeDef = PromotionType.values().firstOrNull { t ->
                t.typeDef.equals(
                    it.cyteRoTypeDef,
                    ignoreCase = true
                )
            }
            // Lists every gift usability value with no else branch. Only NoStock and
            // NotAchieveMinPrice produce hint text.
            val unusableReason = when (CouponUsabilityChecker.getGiftCyteRoUsability(it)) {
                GiftCouponUsability.NoStock -> {
                    labelProvider.context.getString(StringResourceIds.shoppingcart_coupon_selector_unusable_gift_hint_no_stock)
                }
                GiftCouponUsability.NotAchieveMinPrice -> {
                    val minUsablePrice = it.cyteRoMinPriceBalance ?: BigDecimal.ZERO
                    labelProvider.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold,
                        PriceFormatHelper.createPriceFormat(minUsablePrice).apply { useMinusPrefix = true }.toString()
                    )
                }
                GiftCouponUsability.Usable -> ""
            }
            // Selection comes from the detail's own isSelected flag rather than a cart-level
            // selected id. Null counts as not selected.
            val isSelected = it.isSelected ?: false

            // dispatchType is null when no PromotionType's typeDef matches the detail's type
            // definition.
            CouponListItem.GiftCoupon(
                id = couponId,
                slaveId = slaveId,
                title = giftCouponCardTitle,
                tag = tagText,
                displayText = promoTicketDisplayText,
                rule = usingPriceText,
                expireTime = usingTime,
                dispatchType = cyteRoTypeDef,
                unusableText = unusableReason,
                isSelected = isSelected
            )
        } ?: emptyList()

        // Collects the final rows in display order. This is the list returned to the caller.
        val previousSelectedOrder = mutableListOf<CouponListItem>()
        // Calls the promo-code calculation API each time the selector data is fetched.
        val promoCodeInfo = getPromoCodeInfo()
        val promoCodeList = couponHelper.formatPromoCodeList(promoCodeInfo)
        previousSelectedOrder.addAll(promoCodeList)

        // Within each group, usable coupons come before unusable ones
        if (shippingList.isNotEmpty()) {
            previousSelectedOrder.add(
                CouponListItem.Title(
                    context.getString(StringResourceIds.shoppingcart_coupon_selector_title_shipping_coupon)
                )
            )
            // The two filters split each group by whether unusableText is empty. Each part keeps
            // its original order.
            previousSelectedOrder.addAll(shippingList.filter { it.unusableText.isEmpty() })
            previousSelectedOrder.addAll(shippingList.filter { it.unusableText.isNotEmpty() })
        }
        if (cyteRoList.isNotEmpty()) {
            previousSelectedOrder.add(
                CouponListItem.Title(
                    context.getString(StringResourceIds.shoppingcart_coupon_selector_title_coupon)
                )
            )
            previousSelectedOrder.addAll(cyteRoList.filter { it.unusableText.isEmpty() })
            previousSelectedOrder.addAll(cyteRoList.filter { it.unusableText.isNotEmpty() })
        }
        if (giftCouponList.isNotEmpty()) {
            previousSelectedOrder.add(
                CouponListItem.Title(
                    context.getString(StringResourceIds.shoppingcart_coupon_selector_title_gift_coupon)
                )
            )
            previousSelectedOrder.addAll(giftCouponList.filter { it.unusableText.isEmpty() })
            previousSelectedOrder.addAll(giftCouponList.filter { it.unusableText.isNotEmpty() })
        }

        return previousSelectedOrder
    }

    /**
     * Returns null when the cart has no promo code or the code is an empty string. It also returns
     * null when the call yields no response or no data.
     */
    suspend fun getPromoCodeInfo(): ShoppingCartPromoCodeCalculateResult? {
        val promoCode = shoppingCartData?.promoCodeInfo?.promoCode
        if (promoCode != null && promoCode.isNotEmpty()) {
            val promoCodeCalculateResponse = calculatePromoCode(promoCode)
            return promoCodeCalculateResponse?.data
        }
        return null
    }

    /**
     * Missing cart values become 0L or an empty pay-type list in the request. The function returns
     * whatever body() yields for the call.
     */
    suspend fun calculatePromoCode(promoCode: String): ShoppingCartPromoCodeCalculateResponse? {
        val request = ShoppingCartPromoCodeCalculateRequest(
            shopId = shoppingCartData?.shopId?.toLong() ?: 0L,
            shippingAreaId = shoppingCartData?.selectedShippingArea?.id ?: 0L,
            saleProductIds = ShoppingCartPromotionRequestSalePage.from(shoppingCartData),
            promoCode = promoCode,
            payTypeList = shoppingCartData?.checkoutType?.originPayTypeList ?: emptyList()
        )
        return ShoppingCartApi.getApiService().calculateShoppingCartPromoCode(request).body()
    }

    /**
     * Removes the entered promo code from the stored preferences and the cart, then recalculates
     * the cart; onFinished gets the recalculated cart, onError the failure message.
     */
    fun clearPromoCode(onFinished: (ShoppingCartV4) -> Unit, onError: (String?) -> Unit) {
        // Empties both stored promo-code preference values before the cart's promo code info is
        // cleared.
        with(PromoCodePrefs(context)) {
            promoCode = ""
            promoCodePoolGroupId = ""
        }
        // The promo code info is cleared before startCalculate, so the recalculated cart no longer
        // carries the code.
        shoppingCartDataManager.clearPromoCodeInfo()
        shoppingCartDataManager.startCalculate()
        // The error adapter ignores its first and third arguments and forwards only the message to
        // onError.
        shoppingCartApiDelegate.bindCartCallbacks(
            CartLoadedCallbackAdapter(onFinished),
            ErrorCallbackAdapter { _, message, _ -> onError(message) },
        )
    }

    /**
     * After a coupon was dispatched to the member, the cart is recalculated so it takes the coupon
     * in; onSuccess or onFailure runs when the recalculated cart comes back or fails.
     */
    fun dispatchCyteRo(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Unlike clearPromoCode, nothing is cleared here. Only a recalculation runs, with both
        // outcomes reduced to no-argument callbacks.
        shoppingCartDataManager.startCalculate()
        shoppingCartApiDelegate.bindCartCallbacks(
            CartLoadedCallbackAdapter { onSuccess() },
            ErrorCallbackAdapter { _, _, _ -> onFailure() },
        )
    }

    suspend fun dispatchPromoCode(promoCode: String): DispatchCodeResponse? {
        // The shop id comes from ConfigManager, while calculatePromoCode takes its shop id from
        // the cart data.
        val shopId = ConfigManager.getShopId()
        // The member guid is read from AppPreferences under the "com.torlanix.app.guid" key.
        val memberGuid = AppPreferences().getStringPreference("com.torlanix.app.guid")
        val channelId = ConfigManager.getChannelId()
        val platformId = ConfigManager.platformId

        val dispatchPromoCodeResponse = WebApiClient.getWebApiService().dispatchPromoCode(
            shopId,
            promoCode,
            memberGuid,
            channelId,
            platformId
        )
        // The safe call returns null when the API call itself yields null.
        return dispatchPromoCodeResponse?.body()
    }

    /**
     * This getter is not cached, so each access re-reads the cart from shoppingCartDataManager.
     * Within fetchCouponSelectorData, the reads before and after the getPromoCodeInfo suspension
     * can therefore see different cart states.
     */
    private val shoppingCartData: ShoppingCartData?
        get() {
            val shoppingCartInfo = shoppingCartDataManager.getShoppingCart()
            return shoppingCartInfo?.shoppingCartData
        }
}
