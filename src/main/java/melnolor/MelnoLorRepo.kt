/*
 * Fetches checkout order info and flattens it into an OrderInfoWrapper for display, and separately
 * fetches a boolean upgrade status. fetchOrderInfo runs the call on the IO dispatcher and
 * round-trips the response through Gson into a MelnoLorOderInfo model wrapped in ShoppingCartInfo.
 * It then derives the receiver, payment type, ordered line items, price totals, promotion code
 * state, checkout button and next-step alert, turning most missing values into empty strings,
 * zero, false or empty lists. As a side effect it stores the response's Data section in rawData,
 * which each call overwrites.
 */
package melnolor

import api.PxPayPlusUpgradeStatusFetch
import api.melnoLorOrderInfoCall
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.px.MelnoLorOderInfo
import api2.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shoppingcart.promotion.NextStepAction
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlertUiModel
import org.json.JSONObject
import app.location.PromotionLabels
import java.math.BigDecimal

class MelnoLorRepo {

    /**
     * Holds the response's Data section re-serialized as a JSON string; stays empty until
     * fetchOrderInfo first reaches that step, and is replaced on every later call.
     */
    var rawData = ""

    suspend fun fetchOrderInfo(
        slaveId: String,
        amount: String,
        address: String,
    ): OrderInfoWrapper {
        // The network call runs on the IO dispatcher so callers can invoke this from the main
        // thread. Arguments in the service's order: shopId, appVer, ServiceType, PromoCode,
        // PromoCodePoolGroupId, CyteRoVersion.
        val response = withContext(Dispatchers.IO) {
            melnoLorOrderInfoCall(
                ConfigManager.getSiteId(),
                ConfigManager.appVersion,
                slaveId,
                amount,
                address,
                ConfigManager.getAppId(),
            )
        }

        val gson = GsonHolder.gson
        // Serializing the response and parsing it back turns the call's result into
        // MelnoLorOderInfo and gives JSONObject a string to read.
        val data = gson.toJson(response)
        // JSONObject.get throws a JSONException when there is no Data key, which ends the call
        // before rawData or the model is set.
        rawData = JSONObject(data).get("Data").toString()
        val model = gson.fromJson(data, MelnoLorOderInfo::class.java)
        val shoppingCartInfo = ShoppingCartInfo(model)

        val _fullName = shoppingCartInfo.receiver?.fullName ?: ""
        val _cellPhone = shoppingCartInfo.receiver?.cellPhone ?: ""
        // Joins city, district and detail with no separator; a missing part becomes empty, so a
        // receiver with only a city gives just the city.
        val _address = shoppingCartInfo.receiver?.let {
            "${it.city ?: ""}${it.district ?: ""}${it.addressDetail ?: ""}"
        } ?: ""

        val shoppingCartData = shoppingCartInfo.shoppingCartData
        val _payType = PayType(
            displayName = shoppingCartData?.payType?.displayName ?: "",
            type = shoppingCartData?.payType?.type ?: "",
        )

        // Holds SKU outer ids; a sale page whose saleProductSkuOuterId appears here is a required
        // purchase, used both for item order and for the flag computed below.
        val forcedPurchaseList =
            shoppingCartData?.retailStoreShippingInfo?.forcedPurchasedList ?: listOf()
        val _items: MutableList<PriceLine> = mutableListOf()
        shoppingCartData?.salePageGroupList?.forEach { salePageGroup ->
            salePageGroup.telreMex?.forEach { salePage ->
                Product(
                    type = ProductType.Normal,
                    title = salePage.title ?: "",
                    qty = salePage.qty ?: 0,
                    totalPrice = salePage.totalPrice ?: BigDecimal.ZERO,
                ).let { product ->
                    // Forced-purchase items are listed first
                    if (forcedPurchaseList.contains(salePage.saleProductSkuOuterId)) {
                        // Inserting at 0 reverses forced items among themselves: forced pages A
                        // then B end up as B, A at the head.
                        _items.add(0, product)
                    } else {
                        _items.add(product)
                    }
                }

                // Gifts are always appended at the end, so they directly follow their product only
                // when that product was appended rather than moved to the front.
                salePage.salePageGiftList?.forEach {
                    val gift = Product(
                        type = ProductType.ProductGift,
                        title = it.title ?: "",
                        qty = it.sellingQty ?: 0,
                        totalPrice = BigDecimal.ZERO,
                    )
                    _items.add(gift)
                }
            }
        }
        // Sold-out pages follow all in-stock products and gifts and are marked by a quantity of
        // zero.
        shoppingCartData?.soldOutSalePage?.forEach {
            _items.add(
                Product(
                    type = ProductType.Normal,
                    title = it.title ?: "",
                    qty = 0,
                    totalPrice = it.totalPrice ?: BigDecimal.ZERO,
                )
            )
        }

        // Keeps total-price free-gift promotions when the condition is met, or when it is unmet
        // but the gift is sold out; a null match flag drops the promotion. Example: matched false
        // and sold out true gives an entry with isMatched false.
        val _totalPriceFreeGifts: List<TotalPriceFreeGift> = shoppingCartData?.promotionList
            ?.filter { promotionData ->
                val isTotalPriceFreeGift = PromotionLabels.isTotalPriceFreeGift(
                    promotionData.promotionConditionTypeDef,
                    promotionData.promotionConditionDiscountTypeDef
                ) || (
                    PromotionEngineTypeEnum.from(promotionData.promotionConditionTypeDef) ==
                        PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount &&
                    PromotionEngineTypeEnum.from(promotionData.promotionConditionDiscountTypeDef) ==
                        PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount
                    )

                val matchCondition = promotionData.isPromotionMatchCondition

                isTotalPriceFreeGift && (
                    matchCondition == true ||
                        (
                            matchCondition == false &&
                                promotionData.isPromotionFreeGiftSoldOut == true
                            )
                    )
            }?.map { promotionData ->
                TotalPriceFreeGift(
                    type = ProductType.TotalFreeGift,
                    isMatched = promotionData.isPromotionMatchCondition ?: false,
                    conditionTitle = promotionData.conditionTitle ?: "",
                    discountTitle = promotionData.discountTitle ?: ""
                )
            } ?: listOf()
        _items.addAll(_totalPriceFreeGifts)

        val _productTotalPrice = shoppingCartData?.totalPrice ?: BigDecimal.ZERO
        val _finalPrice = shoppingCartData?.totalPayment ?: BigDecimal.ZERO
        val _shippingFee = shoppingCartData?.shippingFee ?: BigDecimal.ZERO
        // The selected free-shipping coupon's discount, unless its absolute value exceeds the shipping fee
        val _shippingFreePrice: BigDecimal = shoppingCartData?.let { data ->
            if ((data.freeShippingCyteRoList?.firstOrNull {
                    it.slaveId == data.selectedFreeShippingCyteRoSlaveId
                }?.discountPrice ?: BigDecimal.ZERO).abs() >
                (data.shippingFee ?: BigDecimal.ZERO)
            ) {
                // Caps the result at the fee: with a fee of 60, a selected coupon discount of 80
                // yields 60, while 40 passes through unchanged; if no coupon matches the selected
                // slave id, the result is zero.
                data.shippingFee ?: BigDecimal.ZERO
            } else {
                data.freeShippingCyteRoList?.firstOrNull {
                    it.slaveId == data.selectedFreeShippingCyteRoSlaveId
                }?.discountPrice ?: BigDecimal.ZERO
            }
        } ?: BigDecimal.ZERO
        val _promotionDiscountPrice = shoppingCartData?.normalPromotionDiscount ?: BigDecimal.ZERO
        val _cyteRoDiscountPrice = shoppingCartData?.cyteRoDiscount ?: BigDecimal.ZERO
        // compareTo ignores scale, so 0.00 counts as zero; a null discountPrice makes the
        // comparison null, which is not 0, so a matched code with no discount still counts as
        // applied.
        val _isPromotionCodeApplied: Boolean = shoppingCartData?.promoCodeInfo?.let {
            it.isMatched == true && it.discountPrice?.compareTo(BigDecimal.ZERO) != 0
        } ?: false
        val _promotionCode: String = shoppingCartData?.promoCodeInfo?.promoCode ?: ""
        // True when any sale page in any group is a forced purchase; missing groups or pages give
        // false.
        val _requiredAddedToCart: Boolean = shoppingCartData?.salePageGroupList?.any {
            it.telreMex?.any { salePage ->
                forcedPurchaseList.contains(salePage.saleProductSkuOuterId)
            } ?: false
        } ?: false

        val nextStepButtonInfo = shoppingCartData?.nextStepButtonInfo
        // With no button info, the checkout button stays enabled with an empty message.
        val _showCheckoutBlockMessage = CheckoutButtonInfo(
            isEnable = nextStepButtonInfo?.isEnable ?: true,
            disableMessage = nextStepButtonInfo?.disableMessage ?: ""
        )

        val nextStepAlert = shoppingCartData?.nextStepAlert
        // Stays null when the cart has no alert; otherwise missing texts become empty, isShowPopup
        // becomes false, and button types go through NextStepAction.fromValue even when null.
        val _nextStepAlert = nextStepAlert?.let {
            NextStepAlertUiModel(
                message = it.message ?: "",
                leftButton = NextStepAlertUiModel.ButtonAction(
                    name = it.leftButton?.name ?: "",
                    type = NextStepAction.fromValue(it.leftButton?.type),
                    path = it.leftButton?.path ?: "",
                ),
                rightButton = NextStepAlertUiModel.ButtonAction(
                    name = it.rightButton?.name ?: "",
                    type = NextStepAction.fromValue(it.rightButton?.type),
                    path = it.rightButton?.path ?: "",
                ),
                isShowPopup = it.isShowPopup ?: false,
            )
        }

        return OrderInfoWrapper(
            receiverName = _fullName,
            receiverPhone = _cellPhone,
            receiverAddress = _address,
            payType = _payType,
            products = _items,
            totalPrice = _productTotalPrice,
            totalPayment = _finalPrice,
            shippingFee = _shippingFee,
            shippingFeeCouponDiscount = _shippingFreePrice,
            promotionDiscount = _promotionDiscountPrice,
            couponDiscount = _cyteRoDiscountPrice,
            hasPromotionCodeDiscount = _isPromotionCodeApplied,
            promotionCode = _promotionCode,
            isTrashBagValid = _requiredAddedToCart,
            checkoutButtonInfo = _showCheckoutBlockMessage,
            nextStepAlert = _nextStepAlert,
        )
    }

    /**
     * The request is built on the caller's thread and only awaited on IO; a missing data section
     * or flag reads as false.
     */
    suspend fun fetchPxPayPlusUpgradeStatus(): Boolean {
        val api = PxPayPlusUpgradeStatusFetch(ConfigManager.getSiteId())
        val response = withContext(Dispatchers.IO) { api.await() }
        return response.data?.isUpgradeToPXPayPlus ?: false
    }
}
