package app.search3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import talvirel.PromoCodePrefs
import app.coupon.tag.CouponHelper
import app.coupon.tag.CouponListItem
import app.livedata2.ObservableValue
import app.price.PriceFormatHelper
import app.rx.ErrorHandler
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.cytero.DispatchCodeResponse
import com.torlanix.data.model.cytero.DispatchCodeType
import shoppingcart.salepage.CartActions
import api2.ApiReturnCode
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * ViewModel for the coupon selector screen.
 *
 * Holds the coupon list, the loading state and a set of [ObservableValue] wrappers that
 * carry one-shot events (close, toast, dialog) to the View.
 */
class CouponSelectorViewModel(private val repo: CouponSelectorRepo) : ViewModel() {

    /** The repository behind this screen, for the actions and lambdas that drive it. */
    val repository: CouponSelectorRepo get() = repo


    /** The current list of coupon items. */
    val couponList = MutableLiveData<List<CouponListItem>>()
    /**
     * Read-only view of couponList for observers outside the ViewModel.
     */
    val couponListLive: LiveData<List<CouponListItem>> = couponList

    /** Tracks whether a repository request is in-flight; drives the progress indicator. */
    val isLoading = MutableLiveData(false)
    /**
     * Read-only view of isLoading for observers outside the ViewModel.
     */
    val isLoadingLive: LiveData<Boolean> = isLoading

    /** Fired when the screen should be closed. */
    val successEvent = ObservableValue<CloseEvent>()

    /**
     * Carries ClearInputEvent values despite its name.
     */
    val errorEvent = ObservableValue<ClearInputEvent>()

    /**
     * Carries ErrorState values despite its name.
     */
    val loadingEvent = ObservableValue<ErrorState>()

    /** Fired to display a success/info toast to the user. */
    val toastEvent = ObservableValue<Toast>()

    /** Fired to show a dialog when the promo code calculation does not succeed. */
    val matchErrorEvent = ObservableValue<DialogMessage>()

    /** Fired to show a dialog with an action callback. */
    val dialogWithPositiveActionEvent = ObservableValue<DialogWithPositiveAction>()

    /** Fired to show a dialog. */
    val dialogEvent = ObservableValue<DialogWithPositiveAction>()

    /**
     * Routes the backend's coupon-dispatch response to the correct UI treatment.
     *
     * Two paths:
     * - **E-Coupon / Shipping coupon with no message** → dispatch the coupon immediately.
     * - **A message was returned or another code type** → show the message in a dialog
     *   whose positive action reloads the coupon list.
     *
     * @param result The dispatch response, may be null.
     */
    fun handleDispatchResponse(result: DispatchCodeResponse?) {
        val dispatchResult = result?.dispatchResult
        val dispatchCodeType = dispatchResult?.promoCodeType
        val message = result?.message

        // ------------------------------------------------------------------
        // Path A: E-Coupon or shipping coupon — eligible for immediate dispatch
        // ------------------------------------------------------------------
        if (message.isNullOrEmpty() &&
            (dispatchCodeType == DispatchCodeType.CyteRo || dispatchCodeType == DispatchCodeType.ShippingCoupon)) {

            // Set before the repo call so the indicator is up for the whole dispatch; both
            // callbacks below reload the list and clear it again.
            isLoading.postValue(true)
            repo.dispatchCyteRo(
                {
                    fetchCouponSelectorData()
                    isLoading.postValue(false)
                    // The success toast is posted only once the dispatch has succeeded.
                    val toastMessage = repo.context.getString(
                        StringResourceIds.shoppingcart_coupon_selector_dispatch_cytero_success)
                    toastEvent.postValue(Toast(toastMessage))
                },
                {
                    fetchCouponSelectorData()
                    isLoading.postValue(false)
                }
            )
        // ------------------------------------------------------------------
        // Path B: a message was returned or any other code type
        // ------------------------------------------------------------------
        } else {
            // A null message is shown as an empty string. Confirming the dialog reloads the coupon
            // list, whatever the code type was.
            dialogWithPositiveActionEvent.postValue(DialogWithPositiveAction(
                message ?: "",
                { fetchCouponSelectorData() }
            ))
        }
    }

    /**
     * Validates a typed promo code against the server and, on success, persists the promo code
     * and its pool group id to local storage and the shopping cart data manager.
     *
     * Gating logic based on the calculation result:
     * - `API0001` + matched + `canUseCyteRo == true`  → toast + close
     * - `API0001` + matched + `canUseCyteRo != true`  → dialog that closes on confirmation
     * - `API0003`                                      → match-error dialog with a formatted price
     * - All other codes                                → match-error dialog with the raw message
     *
     * @param promoCode The promo code to calculate.
     */
    suspend fun calculatePromoCode(promoCode: String) {
        val response = repo.calculatePromoCode(promoCode)
        val data = response?.data
        when (ApiReturnCode.from(response?.returnCode)) {
            // ----------------------------------------------------------------
            // Success: the promo code was accepted and calculation succeeded
            // ----------------------------------------------------------------
            ApiReturnCode.API0001 -> {
                // API0001 with an unmatched or missing data object shows the backend message in
                // the match-error dialog.
                if (data?.isMatched == true) {
                    // A missing pool group id is stored as an empty string in both the preferences
                    // and the cart data manager.
                    val poolGroupId = data.poolGroupId ?: ""
                    // Inside the with block, this.promoCode names the PromoCodePrefs property; the
                    // bare promoCode on the right is the function parameter.
                    with(PromoCodePrefs(repo.context)) {
                        this.promoCode = promoCode
                        promoCodePoolGroupId = poolGroupId
                    }
                    repo
                            .shoppingCartDataManager
                            .setPromoCode(
                                promoCode,
                                poolGroupId
                            )

                    // Moved to the Calculate step only after the promo code has been stored, so
                    // the recalculation sees the new code.
                    repo
                            .shoppingCartDataManager
                            .setStep(CartActions.CartStep.Calculate)
                    // A null canUseCyteRo counts as false and takes the confirmation-dialog path.
                    if (data.canUseCyteRo == true) {
                        val message =
                            repo.context.getString(StringResourceIds
                                .shoppingcart_coupon_selector_dispatch_referral_code_success)
                        toastEvent.postValue(Toast(message))
                        // The toast is posted before the close event; both go out together without
                        // waiting for the user.
                        successEvent.postValue(CloseEvent())
                    } else {
                        val message =
                            repo.context.getString(StringResourceIds
                                .shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion)
                        dialogWithPositiveActionEvent.postValue(DialogWithPositiveAction(
                                message,
                                { successEvent.postValue(CloseEvent()) }
                        ))
                    }
                } else {
                    matchErrorEvent.postValue(DialogMessage(response?.message ?: ""))
                }
            }
            // ----------------------------------------------------------------
            // Did not reach minimum spend: show a formatted price hint
            // ----------------------------------------------------------------
            ApiReturnCode.API0003 -> {
                // A missing reachPrice is formatted as zero instead of failing.
                val reachPrice = data?.reachPrice ?: BigDecimal.ZERO
                val priceFormat = PriceFormatHelper.createPriceFormat(reachPrice)
                priceFormat.useMinusPrefix = true
                val message = repo.context.getString(
                    StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_not_match_price,
                    priceFormat.toString()
                )
                matchErrorEvent.postValue(DialogMessage(message))
            }
            // ----------------------------------------------------------------
            // All other errors: forward the backend message as-is
            // ----------------------------------------------------------------
            else -> matchErrorEvent.postValue(DialogMessage(response?.message ?: ""))
        }
    }

    /**
     * Loads the coupon list.
     *
     * Errors are passed to [ErrorHandler.handleError].
     *
     * The progress indicator is shown at the start of the call and hidden in the `finally`
     * block, ensuring it is dismissed even on error.
     */
    fun fetchCouponSelectorData() {
        isLoading.postValue(true)
        viewModelScope.launch {
            try {
                // Setting .value directly rather than posting is valid here because viewModelScope
                // launches on the main dispatcher; the repo call suspends without holding the main
                // thread.
                couponList.value = repo.fetchCouponSelectorData(
                    CouponHelper(repo.context)
                )
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            } finally {
                // Runs after both success and a caught error, so the progress indicator is cleared
                // on every path. Cancellation of viewModelScope also reaches this block.
                isLoading.postValue(false)
            }
        }
    }
}
