package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.BaseResponse
import app.wallet.ui.CardActionResult
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class CreditCardManageViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User
) : WalletViewModel() {
    /**
     * Every server error code on the card list is treated as fatal.
     */
    private object SystemErrorMapper: (String) -> ErrorType {
        override fun invoke(code: String): ErrorType {
            return ErrorType.SystemFatalError
        }
    }

    val cardEntry = MutableLiveData<WalletThemeColor>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<WalletErrorInfo<ErrorType>>()
    val creditCards = MutableLiveData<List<CreditCardManageItemData>>()
    val cardEntries = MutableLiveData<List<AddCardEntry>>()
    val resultCode = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<CardActionResult>()

    /**
     * The card list request starts as soon as the view model is created, so observers may see
     * loading already true.
     */
    init {
        getCreditCards()
    }

    var selectedCardId: String? = null
    var initialized = false

    suspend fun <T: BaseResponse> handleCreditCardResult(
        result: Result<T>,
        errorMapper: (String) -> ErrorType?,
        complete: () -> Unit = {},
        success: (T) -> Unit
    ) {
        handleResult<T, ErrorType>(result, {
                // A mapper returning null clears the error instead of posting one, so only mapped
                // codes reach the observer.
                error.value = errorMapper(it.error.body.message)?.let { error ->
                    WalletErrorInfo(error, it.walletErrorCode)
                }
            }, {
                // Network failures always surface as a fatal system error, whatever mapper was
                // passed.
                error.value = WalletErrorInfo(ErrorType.SystemFatalError, it.walletErrorCode)
            }, null, {
                // Loading is switched off and complete runs on every outcome, before or without
                // success.
                loading.value = false
                complete()
            }, {
                success(it)
            })
    }

    fun getCreditCards() {
        loading.value = true
        viewModelScope.launch {
            val result = repo.fetchPaymentMethods(
                accessToken,
                user.uuid,
                "CreditCard"
            )
            handleCreditCardResult(result, SystemErrorMapper) {
                creditCards.value = it.data.mapNotNull { paymentMethodData ->
                    val payType = PayType.from(paymentMethodData.payType)
                    // Payment methods of other pay types, or credit cards whose data is not
                    // CreditCardPayTypeData, are dropped from the list.
                    if (payType == PayType.CreditCard) {
                        val creditCardPayTypeData = paymentMethodData.payTypeData as? CreditCardPayTypeData
                        creditCardPayTypeData?.run {
                            CreditCardManageItemData(
                                paymentMethodData.uuid,
                                issuer,
                                coBrandedCardData?.name,
                                paymentMethodData.isDefault,
                                paymentMethodData.isExpired,
                                // Masks the hidden digits with '*' and splits the number into groups of four
                                firstSix.padEnd(8, '*').chunked(4) + lastFour.padStart(8, '*').chunked(4),
                                cardBrand,
                                canApplyForInstalmentPlan,
                            )
                        }
                    } else {
                        null
                    }
                }
                loading.value = false
            }
        }
    }
}
