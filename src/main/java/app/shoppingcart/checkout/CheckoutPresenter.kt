/*
 * Drives the checkout screen of a shopping cart. loadShoppingCart registers result and error
 * callbacks on the controller, and each cart result is routed by its return code to a confirm
 * dialog, a message, a URL, loading text or the full checkout rendering. showCheckoutInfo renders
 * a cart in a fixed order: the info text first, then the payment and shipping option lists rebuilt
 * by updatePaymentTypes and updateShippingTypes, then the weight price message, the cart and the
 * fee dialog. The presenter holds no cart of its own, and shoppingCart reads the controller on
 * each access. The nested PaymentAction values are what the callback and listener classes in this
 * package emit into RxJava flows.
 */
package app.shoppingcart.checkout

import androidx.annotation.VisibleForTesting
import api2.ApiReturnCode
import app.image.DialogClickListener
import shipping.ShippingProfileType
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.cytero.ShippingCouponDetail
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import java.math.BigDecimal

/**
 * Both constructor properties are public; PaymentFlowMapper reaches view.submitStatistics through
 * them.
 */
class CheckoutPresenter(
    val view: ShoppingCartCheckoutView,
    val repository: CheckoutController
) {

    var requestCount = 0
    var retryCount = 0

    fun loadShoppingCart() {
        // Progress is shown before binding, and each callback hides it first, whatever the return
        // code or error.
        view.setProgressVisible(true)
        repository.bindCartCallback(
            onCalculateShoppingCart = { calculateResponse ->
                view.setProgressVisible(false)
                when (ApiReturnCode.from(calculateResponse.returnCode)) {
                    // A non-empty message becomes a confirm dialog whose listener holds this
                    // presenter and the response; a null or empty message falls through to
                    // showCheckoutInfo instead.
                    ApiReturnCode.API5011 -> {
                        calculateResponse.message?.takeIf { it.isNotEmpty() }?.let {
                            view.showConfirmDialog(
                                it,
                                DialogClickListener(this, calculateResponse, 1))
                        } ?: showCheckoutInfo(calculateResponse)
                    }

                    ApiReturnCode.API5015 -> {
                        view.showMessage(
                            view.getString(
                                StringResourceIds.shoppingcart_no_available_checkout_period_salepage_hint
                            )
                        )
                    }

                    ApiReturnCode.API5012 -> {
                        // The response message is used as the URL, with null turned into an empty
                        // string.
                        view.navigateToUrl(calculateResponse.message.orEmpty())
                    }

                    ApiReturnCode.API5019 -> {
                        view.showLoadingMessage(calculateResponse.message.orEmpty())
                    }

                    else -> showCheckoutInfo(calculateResponse)
                }
            },
            errorListener = { errorCode, title, throwable ->
                view.setProgressVisible(false)
                view.showCouponMessage(
                    errorCode,
                    title
                )
                view.showThrowable(
                    title,
                    throwable
                )
            }
        )
    }

    /**
     * While the controller holds no cart, every read returns a new empty ShoppingCartV4, so
     * callers never get null.
     */
    val shoppingCart: ShoppingCartV4
        get() = repository.shoppingCart ?: ShoppingCartV4()


    /**
     * 更新付款選項
     *
     * @param response
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updatePaymentTypes(response: ShoppingCartV4) {
        val payTypeItems = arrayListOf<PayTypeItem>()
        val paymentTypes = response.shoppingCartData?.checkoutType?.displayPayTypeList.orEmpty()
        val selectedType = response.shoppingCartData?.selectedCheckoutPayTypeGroup
        paymentTypes.forEach { type ->
            val item = PayTypeItem(type)
            // An item is selected when its statisticsTypeDef matches, and for
            // CreditCardInstallment its installment id must match too. E.g. selected installment
            // id 3 against two installment entries with ids 3 and 6 checks only the first; other
            // types ignore the id. With no selected group, every item stays unchecked.
            item.selected = if (selectedType != null) {
                selectedType.statisticsTypeDef == type.statisticsTypeDef &&
                    (selectedType.statisticsTypeDef != "CreditCardInstallment" ||
                        selectedType.installmentType.id == type.installmentType.id)
            } else {
                false
            }
            // Every item gets the same cart-level promotion id, or 0 when the cart has none.
            item.selectedValue = response.shoppingCartData?.selectedRalbeRenPromotionId ?: 0
            payTypeItems.add(item)
        }
        view.updateCartItems(payTypeItems)
    }

    /**
     * 更新物流選項
     *
     * @param response
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateShippingTypes(response: ShoppingCartV4) {
        val shippingTypeItems = arrayListOf<ShippingTypeItem>()

        // 找出所選的運費折抵券
        var selectCyteRoDetail: ShippingCouponDetail? = null
        // Takes the first coupon detail whose slaveId equals the selected id. It stays null when
        // nothing matches, and the same detail is attached to every row built below.
        response.shoppingCartData?.let { shoppingCartData ->
            shoppingCartData.shippingCouponDetailList?.let { couponDetailList ->
                for (item in couponDetailList) {
                    if (item.slaveId == shoppingCartData.selectedShippingCyteRoSlaveId) {
                        selectCyteRoDetail = item
                        break
                    }
                }
            }
        }

        val displayShippingTypeList = response.shoppingCartData?.checkoutType?.displayShippingTypeList.orEmpty()
        val selectedGroup = response.shoppingCartData?.selectedCheckoutShippingTypeGroup
        // 所選地區是否為本地
        val isLocal = response.shoppingCartData?.selectedShippingArea?.local ?: false
        var shippingTypeItem: ShippingTypeItem
        // Oversea groups are flattened into one row per delivery type, so an Oversea group with
        // two delivery types yields two rows, while any other group yields one.
        displayShippingTypeList.forEach { shippingType ->
            // 海外地區顯示此個別物流的運費訊息
            if (ShippingProfileType.from(shippingType.shippingProfileTypeDef) == ShippingProfileType.Oversea) {
                // 把每個選項資料提升到物流的index上
                shippingType.deliveryTypeList.forEach { deliveryType ->
                    val displayShippingType = DisplayShippingType()
                    // Each synthetic row copies the delivery's fees and its parent group's
                    // promotions, and its checkmark comes from the delivery's own isSelected flag.
                    displayShippingType.shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                    displayShippingType.totalFee = deliveryType.totalFee
                    displayShippingType.fee = deliveryType.fee
                    displayShippingType.isRecommand = false
                    displayShippingType.payShippingPromotionList = shippingType.payShippingPromotionList
                    displayShippingType.deliveryTypeList = mutableListOf(deliveryType)
                    displayShippingType.totalPromotionDiscount = shippingType.totalPromotionDiscount
                    shippingTypeItem = ShippingTypeItem(displayShippingType)
                    shippingTypeItem.selected = deliveryType.isSelected
                    shippingTypeItem.coupon = selectCyteRoDetail
                    shippingTypeItems.add(shippingTypeItem)
                }
                // 非海外地區使用一般模式
            } else {
                shippingTypeItem = ShippingTypeItem(shippingType)
                // 選到的選項要打勾
                if (selectedGroup != null &&
                    selectedGroup.shippingProfileTypeDef == shippingType.shippingProfileTypeDef &&
                    (
                        selectedGroup.shippingAreaId == null || selectedGroup.shippingAreaId
                            == shippingType.shippingAreaId
                        )
                ) {
                    // A row is checked when its profile type equals the selected group's and the
                    // selected area id is null or equal. A null selected area id therefore matches
                    // every area of that profile type.
                    shippingTypeItem.selected = true
                } else {
                    shippingTypeItem.selected = false
                }
                // Only non-Oversea rows set expanded, which is true when the selected area is
                // local.
                shippingTypeItem.expanded = isLocal
                shippingTypeItem.coupon = selectCyteRoDetail
                shippingTypeItems.add(shippingTypeItem)
            }
        }

        view.updateGifts(shippingTypeItems)
    }

    /**
     * 顯示此次結帳資訊
     *
     * @param response
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showCheckoutInfo(response: ShoppingCartV4) {
        val selectedPayType = response.shoppingCartData?.selectedCheckoutPayTypeGroup
        val type = selectedPayType?.statisticsTypeDef

        // For FreeOfCharge, the view's selected delivery method text is shown, with displayMessage
        // appended on a new line when it is non-empty. Any other type shows displayMessage alone
        // and requires it to be non-null, since the !! throws otherwise.
        val message: String = if (type == StatisticsTypeDef.FreeOfCharge.value) {
            view.getSelectedDeliveryMethod().let { message ->
                val additionalMessage = response.shoppingCartData.checkoutType.displayMessage
                if (additionalMessage.isNullOrEmpty()) {
                    message
                } else {
                    "$message\n$additionalMessage"
                }
            }
        } else {
            response.shoppingCartData.checkoutType.displayMessage!!
        }
        // The info text goes out before both option lists are rebuilt, and both lists are rebuilt
        // before the cart itself is shown.
        view.showInfo(message)
        updatePaymentTypes(response)
        updateShippingTypes(response)
        val selectedShippingTypeGroup = response.shoppingCartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
        val selected = response.shoppingCartData.selectedCheckoutShippingTypeGroup?.deliveryTypeList?.find { it.isSelected }
        // Weight-based pricing applies when the selected group is Oversea or its selected delivery
        // bills by weight. In that case the area name and total weight go to showPriceMessage;
        // only otherwise is loading dismissed.
        if (selectedShippingTypeGroup == "Oversea" ||
            selected?.originalFeeTypeDef == FeeTypeDef.WeightBilling.value
        ) {
            val areaName = response.shoppingCartData.selectedShippingArea?.name.orEmpty()
            val weight = response.shoppingCartData.totalWeight
            view.showPriceMessage(areaName, weight)
        } else {
            view.dismissLoading()
        }

        view.showShoppingCart(response.shoppingCartData)
        val displayShippingTypes = response.shoppingCartData?.checkoutType?.displayShippingTypeList
        var deliverTypeName: String

        //宅配
        if (response.shoppingCartData?.selectedShippingArea?.isDisplayDeliveryType == true) {
            deliverTypeName = ""
            displayShippingTypes?.forEach {
                it.deliveryTypeList?.forEach { delivery ->
                    if (delivery.shippingProfileTypeDef == "Oversea") {
                        if (delivery.isSelected == true) {
                            deliverTypeName = delivery.typeName.orEmpty()
                        }
                    }
                }
            }
            deliverTypeName = if (deliverTypeName.isNotEmpty()) {
                "${response.shoppingCartData?.selectedShippingArea?.name ?: ""}($deliverTypeName)"
            } else {
                (response.shoppingCartData?.selectedShippingArea?.name ?: "")
            }
        } else { //自取/實體商店 or 數位商品
            // Only the first displayed shipping type decides here: DigitalDelivery gives an empty
            // name, and any other profile gives the area name, or an empty name when there is no
            // area.
            val deliveryType =
                displayShippingTypes?.firstOrNull()?.shippingProfileTypeDef
            deliverTypeName = when (ShippingProfileType.from(deliveryType)) {
                ShippingProfileType.DigitalDelivery -> {
                    ""
                }

                else -> {
                    response.shoppingCartData?.selectedShippingArea?.name ?: ""
                }
            }
        }

        // A null total payment is shown as zero.
        view.showFeeDialog(
            products = deliverTypeName,
            fee = response.shoppingCartData?.totalPayment ?: BigDecimal.ZERO
        )
    }

    /**
     * 回傳 Merchant Payment Application 得結果
     */
    enum class PaymentAction {
        /**
         * Emitted by ResumeCallback, by PaymentAppListener.onReady, and by PaymentFlowMapper for
         * non-Google Pay actions.
         */
        Resume,
        /**
         * PaymentFlowMapper passes this value on unchanged as a single emission.
         */
        PaymentAppNotInstalled,
        /**
         * Emitted by PaymentAppListener when the payment app reports an init error.
         */
        PaymentAppNotInvalid,
        /**
         * Emitted by DoNothingCallback.
         */
        DoNothing
    }

    /**
     * 紀錄 Merchant Payment Application 得版本
     */
    data class PaymentAppInfo(
        val packageName: String,
        val minSupportVersion: Int
    )
}
