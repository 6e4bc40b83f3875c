/*
 * Presents the shopping cart screen: it turns user actions and cart API results into calls on
 * ShoppingCartView and on the CartActions data manager. Shared state lives in repo: the last cart
 * received, the list of sale page rows and any cached promotion response. Most flows follow the
 * same path. An edit goes to the data manager, then reloadShoppingCart or refreshFromState asks
 * for a new cart, then handleReturnCode picks a reaction and renderShoppingCart fills the view.
 * checkout runs its checks in a fixed order before NextStepAlertAction opens a popup or goes to
 * checkout.
 */
package app.checkout

import android.net.Uri
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ConfigStringHolder
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum.Companion.isPromotionEnginFreeGift
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import io.reactivex.Flowable

import java.math.BigDecimal

import api2.ApiReturnCode
import shoppingcart.salepage.CartActions
import shoppingcart.salepage.CartErrorListener
import shoppingcart.salepage.CartResultListener
import app.errorcode.ErrorCodeFormatter
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem
import app.shoppingcart.ShoppingCartCallbacks as ShoppingCartHost
import analytics.AnalyticsTracker as CartTracker
import app.ui.listeners.LoyaltyPointDisplayType
import cartcheck.CheckSalePagePresenter
import app.ui.listeners.LoyaltyPointFooterDataWrapper as LoyaltyPointViewData
import app.shoppingcart.promotion.NextStepAction
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import app.shoppingcart.promotion.ShoppingCartPromoMapper
import app.shoppingcart.promotion.ShoppingCartRules
import app.shoppingcart.promotion.ShoppingCartStatusChecks
import app.startup3.AppPreferences
import talvirel.PromoCodePrefs
import app.rx.ResultObserver
import app.rx.SilentSubscriber
import shipping.area.ShippingAreaListViewDataWrapper as ShippingAreaListViewData
import app.checkout.ShippingAreaLookup
import shipping.area.ShippingAreaFormatter
import shipping.ShippingProfileType
import app.shoppingcart.R

/**
 * Rx subscriptions are added to subscriptionManager's container when a host is given; with a null
 * host, the callback-based loads in loadCart and reloadShoppingCart never start.
 */
class ShoppingCartPresenter(
    val view: ShoppingCartView,
    val shoppingCartDataManager: CartActions,
    private val subscriptionManager: ShoppingCartHost?,
) : CheckSalePagePresenter {
    /**
     * Holds the cart, row and promotion state that every method reads. handleReturnCode overwrites
     * the cart on each result, and renderShoppingCart clears the rows on every call.
     */
    val repo = PromotionDataRepository()

    /**
     * One-shot flag read by renderShoppingCart: when true, that render resets it and warns if an
     * oversea sale page has no shipping intersection.
     */
    var pendingReload = false

    /**
     * Stores the chosen period for one SKU in the data manager, then lets the current cart step
     * decide how the cart is fetched again.
     */
    override fun setDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
        shoppingCartDataManager.updateDeliveryPeriod(
            selectedDeliveryPeriod.periodValue,
            selectedDeliveryPeriod.saleProductSkuId,
            selectedDeliveryPeriod.periodTypeDef,
        )
        this.refreshFromState()
    }

    /**
     * Scans rows from the end, so it returns the index of the last row whose viewType matches any
     * given type, or -1. Example: viewTypes [1, 2, 1] with types (1) gives 2.
     */
    override fun getTotalCount(vararg types: Int): Int {
        for (i in repo.salePages.indices.reversed()) {
            val spw = repo.salePages[i]
            for (j in types) {
                if (spw.viewType == j) return i
            }
        }
        return -1
    }

    /**
     * Claims all coupons of one legacy type for this shop, device guid and member. Progress is
     * hidden on both the success and the error path.
     */
    override fun refresh() {
        view.showProgress()
        val shopId = ConfigManager.getShopId()
        val guid = AppPreferences().getStringPreference("com.torlanix.app.guid")
        val subscription = TorlaNixApiClientV2.claimAllCoupons(shopId, guid, ConfigManager.getMemberId(), LegacyCouponType.CYTERO.value)
            .cast(ReturnCode::class.java)
            .subscribeWith(object : ResultObserver<ReturnCode?>() {
                override fun onNext(returnCode: ReturnCode?) {
                    view.hideProgress()
                    // Only a code that maps to API0001 counts as success; any other code shows the
                    // server message, or an empty dialog when there is none.
                    val isApiSuccess = ApiReturnCode.from(returnCode?.returnCode) == ApiReturnCode.API0001
                    if (isApiSuccess) {
                        view.showCouponReceiveSuccess()
                        // A successful claim reloads the cart with progress, so new coupons show
                        // up.
                        this@ShoppingCartPresenter.loadCart(true)
                    } else {
                        view.showMessageDialog(returnCode?.message ?: "") { dialogInterface, i -> dialogInterface.dismiss() }
                    }
                }

                override fun onError(e: Throwable) {
                    view.hideProgress()
                    view.showApiError(e.message)
                }
            })
        // Registering with the host lets the host dispose of the request with its other
        // subscriptions.
        subscriptionManager?.subscription?.add(subscription)
    }

    override fun removeWrapper(wrapper: SalePageCartItem) {
        shoppingCartDataManager.deleteWrapper(wrapper)
    }

    /**
     * Only shows progress and binds checkout callbacks on the host. Both callbacks just show a
     * message dialog and never render the cart, and progress is not hidden here.
     */
    override fun loadCart(bShowLoading: Boolean) {
        if (bShowLoading) view.showProgress()
        subscriptionManager?.bindCheckoutCallbacks(
            object : CartResultListener {
                override fun onSuccess(shoppingCartV4: ShoppingCartV4) = view.showMessageDialog(shoppingCartV4.message ?: "", null)
            },
            object : CartErrorListener {
                override fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?) = view.showMessageDialog(message ?: "", null)
            },
        )
    }

    override fun onItemPointsPayAction(position: Int, wrapper: SalePageCartItem) {
        // A points-pay pair reports "PointsPay" and its pointsPayId; any other item reports an
        // empty type and level 0.
        val pointsPayType = if (wrapper.salePage.isPointsPayPair) "PointsPay" else ""
        val pointsPayGreenDotLevel = if (wrapper.salePage.isPointsPayPair) wrapper.pointsPayId else 0
        view.traceInsertItem(wrapper, pointsPayType, pointsPayGreenDotLevel, position)
    }

    override fun insertWrapper(index: Int, wrapper: SalePageSpec) {
        repo.salePages.add(index, wrapper)
    }

    /**
     * Re-renders the cached cart only when one with data exists and the step is not FromJson; in
     * the FromJson step, refreshFromState takes the cart from the data manager instead.
     */
    override fun restoreCart() {
        val cart = repo.cart
        if (shoppingCartDataManager.getStep() != CartActions.CartStep.FromJson && cart != null && cart.shoppingCartData != null) {
            renderShoppingCart(cart)
        }
    }

    /**
     * Unselects the gift tied to this position, then recalculates; progress stays shown until the
     * result is handled.
     */
    override fun deleteItem(position: Int) {
        view.showProgress()
        shoppingCartDataManager.unselectGiftCyteRoBySalePage(position)
        this.reloadShoppingCart()
    }

    /**
     * Code 3 updates the sale page and codes 4, 7, 17, 25, 27 and 28 remove it; any other code
     * changes no data but still triggers a reload.
     */
    override fun handleItemAction(eAction: Int, wrapper: SalePageCartItem) {
        when (eAction) {
            3 -> shoppingCartDataManager.updateSalePage(wrapper)
            4, 7, 17, 25, 27, 28 -> shoppingCartDataManager.removeSalePage(wrapper)
        }
        // Code 27 reloads through loadCart without progress; every other code recalculates through
        // reloadShoppingCart.
        if (eAction == 27) {
            loadCart(false)
        } else {
            reloadShoppingCart()
        }
    }

    /**
     * Raises the quantity only within qtyLimit. Example: qty 4 with limit 5 becomes 5; qty 5 would
     * become 6 and instead shows the hint formatted with "5". updateQty receives the old quantity.
     */
    override fun increaseQty(wrapper: SalePageCartItem) {
        val qty = wrapper.salePage.qty
        val newQty = qty + 1
        val salePage = wrapper.salePage
        if (newQty <= salePage.qtyLimit.toInt()) {
            wrapper.salePage.qty = newQty
            view.updateQty(qty, wrapper)
        } else {
            view.hideProgress()
            // Requires an attached context; a null context throws here.
            val infoText = view.getContext()!!.getString(R.string.shoppingcart_qty_limit_hint)
            view.showToast(0, String.format(infoText, salePage.qtyLimit.toInt().toString()))
        }
    }

    /**
     * Same flow as setDeliveryPeriod: store in the data manager, then refresh by step.
     */
    override fun updateMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
        shoppingCartDataManager.updateMaxDeliveryCount(selectedMaxDeliveryCount.maxDeliverCount, selectedMaxDeliveryCount.skuId)
        this.refreshFromState()
    }

    /**
     * Runs the checks in order: regular-order period, shipping area, price limits, sold-out items,
     * unconfirmed gifts, and then the next-step alert. The first failing check shows its dialog
     * and stops.
     */
    override fun checkout() {
        // Only the first regular-order item is checked
        val regularOrderSalePage = repo.cart?.shoppingCartData?.salePageGroupList?.firstOrNull {
            // A null item list counts as no match, because null == true is false.
            it.telreMex?.any { target ->
                target.saleProductShippingTypeDef == "RegularOrder"
            } == true
        }?.telreMex?.firstOrNull {
            it.saleProductShippingTypeDef == "RegularOrder"
        }
        if (regularOrderSalePage != null) {
            val regularOrderSkuId = regularOrderSalePage.saleProductSKUId
            // A matching period with a value, or a one-time purchase, counts as selected
            val isDeliveryPeriodSelected = repo.cart?.shoppingCartData?.selectedDeliveryPeriodList?.any {
                regularOrderSkuId != null && it.saleProductSkuId == regularOrderSkuId.toLong() &&
                    (it.periodValue != 0 || regularOrderSalePage.selectedRegularOrderSetting?.optionEnum == BuyTypeOption.OnlyOnce)
            } == true

            if (!isDeliveryPeriodSelected) {
                view.showMessageDialog(
                    view.getContext()!!.getString(R.string.shoppingcart_regular_order_unselected_period_message),
                    null,
                )
                return
            }
        }

        // No selected shipping area stops checkout with the shipping prompt.
        if (repo.cart?.shoppingCartData?.selectedShippingArea == null) {
            view.showNotSelectedShipping()
            return
        } else {
            val shoppingCartV4 = repo.cart
            if (shoppingCartV4 != null) {
                // Over a limit, under the lower pay limit, or a subtotal that is not positive
                // stops checkout only when the gift group is also empty. Otherwise checkout goes
                // on.
                if (ShoppingCartRules.isOverShippingOrPayTypeLimit(shoppingCartV4) ||
                    shoppingCartV4.shoppingCartData.checkoutType.totalPriceUnderPayTypeLowerLimit == true ||
                    !ShoppingCartRules.hasPositiveSubTotal(shoppingCartV4)
                ) {
                    if (ShoppingCartRules.isGiftCyteRoGroupEmpty(shoppingCartV4)) {
                        return
                    }
                }
            } else {
                return
            }
            // A null or empty sold-out list lets checkout go on; any sold-out item shows the
            // sold-out dialog instead.
            if (shoppingCartV4.shoppingCartData?.soldoutTelreMex?.isEmpty() != false) {
                val nextStepAlertAction = NextStepAlertAction()
                // Keeps matched free-gift promotions whose chosen gift count differs from the
                // count their rules allow. Example: the rules allow 2 and 1 gift was chosen, so
                // the promotion is kept; rules with no counts keep it too.
                val toBeConfirmGift = repo.cart?.shoppingCartData?.promotionList?.filter { promotion ->
                    val promotionTypeEnum = PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)
                    if (promotionTypeEnum.isPromotionEnginFreeGift() && promotion.isPromotionMatchCondition == true) {
                        val drariVoSelectedInfo = repo.cart?.shoppingCartData?.drariVoSelectedInfo?.firstOrNull { drariVoSelectedInfo -> drariVoSelectedInfo.promotionId == promotion.promotionId }
                        var giftCountFromResponse = 0
                        drariVoSelectedInfo?.conditions?.forEach { drariVo ->
                            giftCountFromResponse = giftCountFromResponse.plus(drariVo.selectedGift?.sumOf { it.qty ?: 0 } ?: 0)
                        }
                        val giftCountFromPromotion = promotion.drariVoRules?.sumOf { it.canSelectedQty ?: 0 }
                        return@filter giftCountFromPromotion == null || giftCountFromResponse != giftCountFromPromotion
                    }
                    return@filter false
                } ?: emptyList()
                // With gifts still to confirm, the alarm shows how many and runs the next step
                // only from its callback.
                if (toBeConfirmGift.isNotEmpty()) {
                    view.showGiftAlarm(toBeConfirmGift.size) { nextStepAlertAction.invoke() }
                } else {
                    nextStepAlertAction.invoke()
                }
            } else {
                view.showSoldOutDialog(shoppingCartV4.shoppingCartData?.soldoutTelreMex ?: emptyList())
            }
        }
    }


    /**
     * Reads straight from the data manager, not the cached repo.cart.
     */
    override fun getShoppingCart(): ShoppingCartV4? {
        return shoppingCartDataManager.getShoppingCart()
    }

    /**
     * Lowers the quantity down to 1; going below 1 asks to delete the item instead. Example: qty 1
     * gives 0, so the delete dialog opens with the item's sequenceValue and -1.
     */
    override fun decreaseQty(wrapper: SalePageCartItem) {
        val qty = wrapper.salePage.qty
        val newQty = qty - 1
        if (newQty >= 1) {
            wrapper.salePage.qty = newQty
            view.updateQty(qty, wrapper)
        } else {
            view.showDeleteDialog(wrapper, wrapper.sequenceValue, -1)
        }
    }

    /**
     * Same type and level rule as onItemPointsPayAction, but passed to view.removeItem.
     */
    override fun updatePointsPay(position: Int, wrapper: SalePageCartItem) {
        val pointsPayType = if (wrapper.salePage.isPointsPayPair) "PointsPay" else ""
        val pointsPayGreenDotLevel = if (wrapper.salePage.isPointsPayPair) wrapper.pointsPayId else 0
        view.removeItem(wrapper, pointsPayType, pointsPayGreenDotLevel, position)
    }

    /**
     * Branches on the enum's ordinal: ordinal 1 goes to checkout with the cached cart, and ordinal
     * 0 opens a server path. Other ordinals, or an empty path, do nothing.
     */
    override fun onActionClick(action: NextStepAction, path: String?) {
        when (action.ordinal) {
            1 -> {
                repo.cart?.let { view.goToCheckout(it) }
            }
            0 -> {
                if (path?.isNotEmpty() == true) {
                    val url = "https://" + ConfigManager.getAppServer2() + path
                    val uri = Uri.parse(url)
                    val redirectUri = uri.buildUpon().appendQueryParameter("shopId", ConfigManager.getShopId().toString()).build()
                    view.openRedirectUrl(redirectUri.toString())
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the no-space error once when the saved flag is set, then clears the flag in that same
     * Bundle.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("com.torlanix.shoppingcartv4.nospace", false)) {
            view.showNoSpaceError()
            savedInstanceState.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
        } else {
            view.hideNoSpaceError()
        }
    }

    /**
     * Routes by the data manager's step. GetShoppingCart and Calculate switch the step to FromJson
     * before loading, so the following refresh reads the stored cart. Any other step leaves
     * progress shown with no load.
     */
    override fun refreshFromState() {
        view.showProgress()
        when (shoppingCartDataManager.getStep()) {
            CartActions.CartStep.GetShoppingCart -> {
                shoppingCartDataManager.setStep(CartActions.CartStep.FromJson)
                this.loadCart(false)
            }
            CartActions.CartStep.FromJson -> {
                // Caches the stored cart before handling it. A null cart gives a null code, so
                // handleReturnCode only stores it.
                val shoppingCartV4 = shoppingCartDataManager.getShoppingCart().also {
                    repo.cart = it
                }
                val returnCode = shoppingCartV4?.let { ApiReturnCode.from(it.returnCode) }
                handleReturnCode(returnCode, shoppingCartV4)
            }
            CartActions.CartStep.Calculate -> {
                shoppingCartDataManager.setStep(CartActions.CartStep.FromJson)
                this.reloadShoppingCart()
            }
            else -> {}
        }
    }
    /**
     * startCalculate runs before the callbacks are bound. A successful result goes through
     * handleReturnCode, and an error shows its message.
     */
    override fun reloadShoppingCart() {
        shoppingCartDataManager.startCalculate()
        subscriptionManager?.bindCartCallbacks(
            object : CartResultListener {
                override fun onSuccess(shoppingCartV4: ShoppingCartV4) = handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
            },
            object : CartErrorListener {
                override fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?) = view.showMessageDialog(message ?: "", null)
            },
        )
    }

    @VisibleForTesting
    fun handleReturnCode(returnCode: ApiReturnCode?, shoppingCartV4: ShoppingCartV4?) {
        repo.cart = shoppingCartV4
        if (returnCode == null) return
        // Branches on the enum ordinal. Only ordinals 10, 15, 19 and 16 render the cart, and the
        // others show dialogs or reload.
        when (returnCode.ordinal) {
            10, 15, 19 -> {
                val locationId = shoppingCartV4?.shoppingCartData?.locationInfoEntity?.locationId
                // The shared location string is the location name only for a positive locationId.
                // Example: an id of 0, a negative id or no id gives "".
                ConfigStringHolder.value =
                    if (locationId == null || locationId < 0 || locationId == 0) {
                        ""
                    } else {
                        shoppingCartV4?.shoppingCartData?.locationInfoEntity?.locationName ?: ""
                    }
                this.renderShoppingCart(shoppingCartV4)
            }
            11 -> {
                view.hideProgress()
                view.hideLoadingViews()
                view.showMessageDialog(shoppingCartV4?.message ?: "", null)
            }
            // Closing this dialog recalculates the cart.
            12 -> view.showMessageDialog(shoppingCartV4?.message ?: "") { _, _ -> reloadShoppingCart() }
            13 -> this.reloadShoppingCart()
            14 -> {
                // Confirming retries checkout with the current cart, and the other button
                // recalculates instead.
                view.showConfirmDialog(shoppingCartV4?.message ?: "", { _, _ -> checkout() }, { _, _ -> reloadShoppingCart() })
            }
            16 -> {
                this.renderShoppingCart(shoppingCartV4)
                view.showMessageDialog(shoppingCartV4?.message ?: "", null)
            }
            20 -> {
                view.showConfirmDialog(shoppingCartV4?.message ?: "", { _, _ -> checkout() }, { _, _ -> reloadShoppingCart() })
            }
            21 -> {
                view.getContext()?.let {
                    // Clears the saved promo code and pool group id when a context exists, then
                    // shows a dialog that reloads the cart.
                    PromoCodePrefs(it).apply { promoCode = "" }.apply { promoCodePoolGroupId = "" }
                }
                view.showMessageDialog(shoppingCartV4?.message ?: "") { _, _ -> reloadShoppingCart() }
            }
            30 -> {
                view.hideProgress()
                view.showMessageDialog(shoppingCartV4?.message ?: "", null)
            }
            else -> {
                view.hideProgress()
                view.showMessageDialog(shoppingCartV4?.message ?: "", null)
            }
        }
    }

    @VisibleForTesting
    fun renderShoppingCart(shoppingCartV4: ShoppingCartV4?) {
        repo.salePages.clear()
        shoppingCartV4?.let {
            if (it.shoppingCartData == null) {
                view.hideLoadingViews()
                view.hideProgress()
            } else {
                if (it.shoppingCartData?.salePageGroupList.isNullOrEmpty() && it.shoppingCartData?.soldoutTelreMex.isNullOrEmpty() && it.shoppingCartData?.unMappingCheckoutTelreMex.isNullOrEmpty() && it.shoppingCartData?.unReachPurchaseExtraAmountThresholdTelreMex.isNullOrEmpty() && it.shoppingCartData?.insufficientPointsTelreMex.isNullOrEmpty() && ShoppingCartRules.isGiftCyteRoGroupEmpty(it) && it.shoppingCartData?.noAvailableCheckoutPeriodTelreMex.isNullOrEmpty()
                ) {
                    view.hideLoadingViews()
                } else {
                    if (pendingReload) {
                        pendingReload = false
                        if (ShoppingCartStatusChecks.hasOverseaNoIntersectionSalePage(
                                repo.cart
                            )
                        ) {
                            view.showCannotShipping()
                        }
                    }
                    if (ShoppingCartRules.isOverShippingOrPayTypeLimit(it)) {
                        // Shows the pay-type maximum when the total is over the pay-type limit,
                        // and otherwise the shipping maximum price.
                        val maxLimitShowText: BigDecimal = if (it.shoppingCartData!!.checkoutType.isTotalPriceOverPayTypeLimit) {
                            it.shoppingCartData!!.checkoutType.maxOverLimitPayTypePrice!!
                        } else {
                            it.shoppingCartData!!.checkoutType.shippingMaxPriceLimit!!
                        }
                        view.showOverShippingLimit(maxLimitShowText)
                    } else if (it.shoppingCartData!!.checkoutType.totalPriceUnderPayTypeLowerLimit == true) {
                        view.showUnderShippingLimit(it.shoppingCartData!!.checkoutType.minUnderLimitPayTypePrice!!)
                    } else {
                        view.showLoading()
                    }
                    // When the server disables the next step, a non-empty message shows the bubble
                    // and an empty one hides it. A null message leaves the bubble as it is.
                    if (it.shoppingCartData?.nextStepButtonInfo?.isEnable == false) {
                        it.shoppingCartData?.nextStepButtonInfo?.disableMessage?.let { disableMessage ->
                            if (disableMessage.isNotEmpty()) {
                                view.showBubbleHint(disableMessage)
                            } else {
                                view.hideBubbleHint()
                            }
                        }
                        view.disableNextStep()
                    } else {
                        view.hideBubbleHint()
                        // Even when enabled by the server, the button stays disabled if the
                        // subtotal is not positive and the gift group is empty.
                        if (!ShoppingCartRules.hasPositiveSubTotal(it) && ShoppingCartRules.isGiftCyteRoGroupEmpty(it)) {
                            view.disableNextStep()
                        } else {
                            view.enableNextStep()
                        }
                    }

                    val promotionResponseMapper = ShoppingCartPromoMapper(shoppingCartV4)
                    val cartItemsMapper = CartItemsMapper(promotionResponseMapper, this, shoppingCartV4)
                    val localPromotion = repo.promotionResponse
                    // Uses the cached promotion response when present, so the promotion request is
                    // made only when nothing is cached. The response then goes to the item mapper.
                    val flowable: Flowable<ShoppingCartPromotionResponse> = localPromotion?.let { Flowable.just(it) } ?: repo.fetchPromotion(it.shoppingCartData)
                    val subscription = flowable.subscribeWith(SilentSubscriber<ShoppingCartPromotionResponse> { response -> cartItemsMapper(response) })
                    subscriptionManager?.subscription?.add(subscription)

                    val shoppingCartData = repo.cart?.shoppingCartData
                    val selectedShippingArea = shoppingCartData?.selectedShippingArea
                    val shippingAreaList = shoppingCartData?.shippingAreaList ?: emptyList()
                    val subShippingAreaList = shoppingCartData?.subShippingAreaList ?: emptyList()
                    val canOverseaShipping = shoppingCartData?.canOverseaShipping ?: false
                    val hasAbroadStorePickup = shoppingCartData?.hasAbroadStorePickup ?: false
                    val subTotalPayment = shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
                    val isAllSubShippingAreasPopulated = shoppingCartData?.isAllSubShippingAreasPopulated ?: true
                    val shippingAreaBar = view.getCheckoutHelper()
                    // A selected area missing from a same-country sub area list counts as not selected
                    val selectedAreaText: String =
                        if (selectedShippingArea != null &&
                            (subShippingAreaList.firstOrNull()?.countryId != selectedShippingArea.countryId ||
                                subShippingAreaList.any { area -> area.id == selectedShippingArea.id })
                        ) {
                            // Example: a same-country sub area list that lacks the selected area's
                            // id falls to the "please select" text below.
                            ShippingAreaFormatter.formatAreaName(selectedShippingArea)
                        } else {
                            shippingAreaBar.context.getString(R.string.shoppingcart_daldenex_pls_select_shipping)
                        }
                    val isDigitalDelivery = ShippingProfileType.from(shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef) == ShippingProfileType.DigitalDelivery
                    // The area can be picked only when the cart allows oversea shipping, has sub
                    // areas, or has abroad store pickup, and only for a profile other than digital
                    // delivery.
                    val hasShippingAreaOption = canOverseaShipping || subShippingAreaList.isNotEmpty() || hasAbroadStorePickup
                    if (!isDigitalDelivery && hasShippingAreaOption) {
                        shippingAreaBar.showSelectableArea(
                            ShippingAreaListViewData(canOverseaShipping, hasAbroadStorePickup, shippingAreaList, subShippingAreaList, selectedShippingArea, isAllSubShippingAreasPopulated),
                            selectedAreaText,
                            subTotalPayment,
                            ShippingAreaLookup(this),
                        )
                    } else {
                        shippingAreaBar.showUnselectableArea(selectedAreaText, subTotalPayment, !isDigitalDelivery)
                    }

                    val loyaltyPoint = repo.cart?.shoppingCartData?.loyaltyPoint
                    // A null or unknown display type string makes valueOf throw, which maps to
                    // Hide.
                    val displayType = try {
                        LoyaltyPointDisplayType.valueOf(loyaltyPoint?.displayType ?: "")
                    } catch (e: Exception) {
                        LoyaltyPointDisplayType.Hide
                    }
                    // Missing amounts become zero, and signed amounts are passed as absolute
                    // values. Example: a discountPrice of -30 is shown as 30.
                    view.setLoyaltyPointData(
                        LoyaltyPointViewData(
                            displayType,
                            loyaltyPoint?.loyaltyPointConvertRatio?.points ?: BigDecimal.ZERO,
                            loyaltyPoint?.loyaltyPointConvertRatio?.dollars ?: BigDecimal.ZERO,
                            loyaltyPoint?.isUsing ?: false,
                            (loyaltyPoint?.discountPrice ?: BigDecimal.ZERO).abs(),
                            loyaltyPoint?.totalBalancePoint ?: BigDecimal.ZERO,
                            (loyaltyPoint?.totalPointsPay?.totalPoints ?: BigDecimal.ZERO).abs(),
                            loyaltyPoint?.prompt ?: "",
                            loyaltyPoint?.ruleDescription ?: "",
                            loyaltyPoint?.description ?: "",
                            (loyaltyPoint?.checkoutDiscountPrice ?: BigDecimal.ZERO).abs(),
                            (loyaltyPoint?.checkoutPoints ?: BigDecimal.ZERO).abs(),
                        ),
                        LoyaltyPointUpdateReference(this@ShoppingCartPresenter),
                    )
                    view.showShoppingCart(it)
                }
            }
        } ?: {
            view.hideLoadingViews()
            view.hideProgress()
        }.invoke()
    }

    @VisibleForTesting
    fun showUnReachExtraAmount(shoppingCartV4: ShoppingCartV4?) {
        // Reports the missing extra amount only for 1 to 49 sale pages. Example: a count of 50 or
        // 0 reports nothing.
        if (shoppingCartV4 != null && shoppingCartV4.shoppingCartData != null && shoppingCartV4.shoppingCartData!!.totalSalePageCount!! in 1..49) {
            view.onUnReachPurchaseExtraAmount(shoppingCartV4.shoppingCartData?.unReachPurchaseExtraAmount ?: BigDecimal.ZERO)
        }
    }

    /**
     * Last step of checkout: it shows the server's next-step popup when isShowPopup is true, and
     * otherwise goes straight to checkout with the cached cart.
     */
    private inner class NextStepAlertAction : () -> Unit {
        override fun invoke() {
            if (this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.isShowPopup == true) {
                // Each button's type is mapped through NextStepAction.fromValue, and onActionClick
                // later handles the button by that action.
                val nextStepAlert2 = NextStepAlert2(
                    this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.message ?: "",
                    NextStepAlert2.ButtonAction(
                        this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.leftButton?.name ?: "",
                        NextStepAction.fromValue(this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.leftButton?.type),
                        this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.leftButton?.path,
                    ),
                    NextStepAlert2.ButtonAction(
                        this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.rightButton?.name ?: "",
                        NextStepAction.fromValue(this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.rightButton?.type),
                        this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.rightButton?.path,
                    ),
                    this@ShoppingCartPresenter.repo.cart?.shoppingCartData?.nextStepAlert?.isShowPopup ?: false,
                )
                this@ShoppingCartPresenter.view.showPromotionDialog(nextStepAlert2)
            } else {
                this@ShoppingCartPresenter.view.goToCheckout(this@ShoppingCartPresenter.repo.cart)
            }
        }
    }

    /**
     * Ignores the promotion response and re-handles the cart captured at construction, which
     * replaces repo.cart with that cart.
     */
    class PromotionCallbackLambda(
        private val shoppingCartV4: ShoppingCartV4,
        private val presenter: ShoppingCartPresenter,
    ) : (ShoppingCartPromotionResponse?) -> Unit {
        override fun invoke(response: ShoppingCartPromotionResponse?) {
            presenter.handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
        }
    }

    /**
     * Like PromotionCallbackLambda, and also sends every item of every sale page group to the
     * member tracker when a tracker exists.
     */
    class PromotionTrackingLambda(
        private val shoppingCartV4: ShoppingCartV4,
        private val presenter: ShoppingCartPresenter,
    ) : (ShoppingCartPromotionResponse?) -> Unit {
        override fun invoke(response: ShoppingCartPromotionResponse?) {
            presenter.handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
            // A null group list sends an empty list, so the tracker is still called.
            val productItems = (shoppingCartV4.shoppingCartData?.salePageGroupList ?: emptyList()).flatMap { it.telreMex }
            CartTracker.getInstance().memberTracker?.trackCartList(productItems)
        }
    }
}
