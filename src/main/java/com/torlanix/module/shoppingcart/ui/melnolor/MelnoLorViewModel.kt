/*
 * Backs a quick-checkout popup with a set of lazily created LiveData streams that the screen
 * observes. It loads order info through FetchOrderInfoCoroutine and requests a payment URL built
 * from the repository's raw data. requestPaymentUrl shows loading and disables the buttons, calls
 * the API on the IO dispatcher, and maps the return code to either a payment URL or a dialog event
 * that carries a follow-up action. Loading and buttons are restored whatever the outcome.
 * resolveStatisticsType maps a statistics type, or the current pay info type, to configured
 * third-party app info.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.config2.ThirdPartyApp
import app.config2.ThirdPartyAppInfo
import app.livedata2.ObservableValue
import app.rx.ErrorHandler

import api.requestMelnoLorPaymentUrl

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.px.MelnoLorPaymentReturnCode
import com.torlanix.data.model.px.MelnoLorRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

import melnolor.FetchOrderInfoCoroutine
import melnolor.MelnoLorRepo
import melnolor.PriceLine
import melnolor.ShowCheckoutBlockMessage
import melnolor.ShowNextStepAlert
import melnolor.ShowThirdPartyAppNotInstallDialog
import melnolor.ShowPaymentDataVerifyErrorDialog

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MelnoLorViewModel : ViewModel() {

    /**
     * Its rawData becomes the payment request body in requestPaymentUrl.
     */
    internal val repository = MelnoLorRepo()

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String,
    )

    data class PayInfo(
        val displayName: String,
        val type: String,
    )

    data class PromotionInfo(
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean,
        val promotionCode: String,
    )

    /**
     * requestPaymentUrl sets all three flags false while its request runs and true again
     * afterwards.
     */
    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean,
    )

    /**
     * Carried by ShowNormalErrorDialog as the follow-up the observer should perform.
     * requestPaymentUrl uses DismissPopup, SelectRetailStore, GoToShoppingCart and Nothing.
     */
    enum class MelnoLorAction {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTradesOrderList,
        GoToShoppingCart,
        Nothing,
    }

    /**
     * Each holder is created on first access; the public getter exposes the same mutable instance,
     * so outside code can post to it too.
     */
    internal val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val loading get() = loadingLiveData

    internal val buttonStatusLiveData by lazy { MutableLiveData<ButtonClickableStatus>() }
    val buttonStatus get() = buttonStatusLiveData

    internal val retailStoreLiveData by lazy { MutableLiveData<ReceiverInfo>() }
    val refreshRetailStore get() = retailStoreLiveData

    internal val promotionInfoLiveData by lazy { MutableLiveData<BigDecimal>() }
    val promotionInfo get() = promotionInfoLiveData

    internal val payInfoLiveData by lazy { MutableLiveData<PayInfo>() }
    val payInfo get() = payInfoLiveData

    internal val receiverInfoLiveData by lazy { MutableLiveData<BigDecimal>() }
    val receiverInfo get() = receiverInfoLiveData

    internal val statusLiveData by lazy { MutableLiveData<BigDecimal>() }
    val status get() = statusLiveData

    internal val itemListLiveData by lazy { MutableLiveData<PromotionInfo>() }
    val itemList get() = itemListLiveData

    internal val orderSummaryLiveData by lazy { MutableLiveData<BigDecimal>() }
    val orderSummary get() = orderSummaryLiveData

    internal val shippingLiveData by lazy { MutableLiveData<BigDecimal>() }
    val shipping get() = shippingLiveData

    internal val paymentMethodLiveData by lazy { MutableLiveData<List<PriceLine>>() }
    val paymentMethod get() = paymentMethodLiveData

    internal val invoiceLiveData by lazy { MutableLiveData<Boolean>() }
    val invoice get() = invoiceLiveData

    internal val couponLiveData by lazy { MutableLiveData<ThirdPartyAppInfo?>() }
    val coupon get() = couponLiveData

    internal val paymentUrlLiveData by lazy { MutableLiveData<String>() }
    val paymentUrl get() = paymentUrlLiveData

    internal val checkoutEnabledLiveData by lazy { MutableLiveData<ShowCheckoutBlockMessage>() }
    val checkoutEnabled get() = checkoutEnabledLiveData

    internal val dialogEventLiveData by lazy { MutableLiveData<ShowNormalErrorDialog>() }
    val dialogEvent get() = dialogEventLiveData

    internal val navigationLiveData by lazy { MutableLiveData<ShowNextStepAlert>() }
    val navigation get() = navigationLiveData

    internal val messageLiveData by lazy { MutableLiveData<ShowPaymentDataVerifyErrorDialog>() }
    val message get() = messageLiveData

    /**
     * Unlike the others, this stream uses ObservableValue rather than MutableLiveData.
     */
    internal val refreshLiveData by lazy { ObservableValue<ShowThirdPartyAppNotInstallDialog>() }
    val refresh get() = refreshLiveData


    /**
     * A null argument falls back to the type of the currently posted payInfo. If payInfo has no
     * value, or any mapping step yields null, the result is null.
     */
    fun resolveStatisticsType(statisticsType: StatisticsTypeDef?): ThirdPartyAppInfo? {
        return (statisticsType ?: StatisticsTypeDef.from(payInfo.value?.type))
            ?.let { ThirdPartyApp.fromStatisticsType(it) }
            ?.let { ConfigManager.findThirdPartyAppInfo(it) }
    }

    /**
     * Loads the order summary of the quick checkout (service type, promo code and its pool group
     * as the popup passes them) and posts it to the LiveData; see [FetchOrderInfoCoroutine].
     */
    fun fetchOrderInfo(serviceType: String, promoCode: String, promoCodePoolGroupId: String) {
        viewModelScope.launch {
            // Builds the coroutine object and runs it through its invoke operator inside this
            // launch, passing the launched scope and this view model.
            FetchOrderInfoCoroutine(this, true, this@MelnoLorViewModel, serviceType, promoCode, promoCodePoolGroupId)()
        }
    }

    fun requestPaymentUrl() {
        viewModelScope.launch {
            // runCatching wraps both the state posts and the request, so any exception thrown here
            // goes to onFailure.
            runCatching {
                // Loading is shown and every button disabled before the request, so the user
                // cannot edit or resubmit while it is in flight.
                loading.postValue(true)
                buttonStatus.postValue(
                    ButtonClickableStatus(
                        editButtonStatus = false,
                        confirmButtonStatus = false,
                        checkoutButtonStatus = false
                    )
                )
                val requestBody = MelnoLorRequestBody(repository.rawData)
                // Only the network call moves to the IO dispatcher; the result comes back to the
                // launch context for the return-code dispatch.
                val result = withContext(Dispatchers.IO) {
                    requestMelnoLorPaymentUrl(requestBody)
                }
                // A null server message becomes empty text for the coded branches, while the
                // fallback branch passes null instead.
                val message = result.message ?: ""
                when (MelnoLorPaymentReturnCode.from(result.returnCode)) {

                    // 成功
                    MelnoLorPaymentReturnCode.API0009 -> {
                        // A missing data object or URL posts an empty string, which observers
                        // receive just like a real URL.
                        paymentUrl.postValue(result.data?.appPaymentUrl ?: "")
                    }

                    // 根據回傳文字，顯示錯誤，行為：回到購物車
                    MelnoLorPaymentReturnCode.API7001 -> {
                        val event = ShowNormalErrorDialog(
                            message = message,
                            action = MelnoLorAction.GoToShoppingCart,
                        )
                        dialogEvent.postValue(event)
                    }

                    // 根據回傳文字，顯示錯誤
                    MelnoLorPaymentReturnCode.API7002 -> {
                        val event = ShowPaymentDataVerifyErrorDialog(
                            message = message,
                        )
                        // The qualifier is needed because the local val message shadows the
                        // property. This code's event goes to the message stream, not dialogEvent.
                        this@MelnoLorViewModel.message.postValue(event)
                    }

                    // 根據回傳文字，顯示錯誤
                    MelnoLorPaymentReturnCode.API7003 -> {
                        val event = ShowNormalErrorDialog(
                            message = message,
                            action = MelnoLorAction.Nothing,
                        )
                        dialogEvent.postValue(event)
                    }

                    // 根據回傳文字，顯示錯誤，事件：選擇門市
                    MelnoLorPaymentReturnCode.API7004 -> {
                        val event = ShowNormalErrorDialog(
                            message = message,
                            action = MelnoLorAction.SelectRetailStore,
                        )
                        dialogEvent.postValue(event)
                    }

                    // 顯示錯誤，事件：留在頁面
                    else -> {
                        // Any other return code lands here, and the server text is dropped.
                        val event = ShowNormalErrorDialog(
                            message = null,
                            action = MelnoLorAction.DismissPopup
                        )
                        dialogEvent.postValue(event)
                    }
                }
            }.onFailure {
                // Exceptions from the request or the posts are logged, then shown as a text-less
                // dialog with no follow-up action.
                ErrorHandler.handleError(it)
                val event = ShowNormalErrorDialog(null, MelnoLorAction.Nothing)
                dialogEvent.postValue(event)
            }.also {
                // also runs on the Result after both success and failure, so loading is always
                // cleared and the buttons re-enabled last.
                loading.postValue(false)
                buttonStatus.postValue(
                    ButtonClickableStatus(
                        editButtonStatus = true,
                        confirmButtonStatus = true,
                        checkoutButtonStatus = true
                    )
                )
            }
        }
    }
}
