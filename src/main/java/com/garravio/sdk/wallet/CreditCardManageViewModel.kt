/*
 * Holds the credit-card management screen's state as LiveData and starts each card operation in
 * viewModelScope. Loading the list starts on construction. handleCreditCardResult is shared by the
 * list load here and by the card jobs. It routes a WalletResult into error, clears loading, and
 * then hands a successful body to the caller's callback. Jobs such as CardEntryFetchJob read repo,
 * accessToken and user from this object and write their output back into its LiveData fields.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.BaseRequest
import app.wallet.ui.getPaymentMethods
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
     * Maps every server error code to SystemFatalError. It never returns null, so a failed list
     * load always sets error.
     */
    private object SystemErrorMapper: (String) -> ErrorInfoType {
        override fun invoke(code: String): ErrorInfoType {
            return ErrorInfoType.SystemFatalError
        }
    }

    val cardEntry = MutableLiveData<WalletThemeColor>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<WalletErrorInfo<ErrorInfoType>?>()
    val creditCards = MutableLiveData<List<CreditCardManageItemData>>()
    val cardEntries = MutableLiveData<List<AddCardEntry>>()
    val resultCode = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<CardActionResult>()

    /**
     * Runs before selectedCardId and initialized get their initial values, because they are
     * declared below; loadCreditCards reads neither.
     */
    init {
        loadCreditCards()
    }

    var selectedCardId: String? = null
    var initialized = false

    /**
     * A failure's errorCode goes through errorMapper, and a null mapping sets error to null. An
     * exception always becomes SystemFatalError. The finally callback clears loading and then runs
     * complete.
     */
    suspend fun <T: BaseRequest> handleCreditCardResult(
        result: WalletResult<T>,
        errorMapper: (String) -> ErrorInfoType?,
        complete: () -> Unit = {},
        success: (T) -> Unit
    ) {
        handleResult(result, onFailure = {
                error.value = errorMapper(it.info.body.errorCode)?.let { error ->
                    WalletErrorInfo(error, it.walletErrorCode)
                }
            }, onException = {
                error.value = WalletErrorInfo(ErrorInfoType.SystemFatalError, it.walletErrorCode)
            }, onFinally = {
                loading.value = false
                complete()
            }) {
                success(it)
            }
    }

    /** Marks the card as the default one. */
    fun setDefault(card: CreditCardManageItemData) {
        // Runs in viewModelScope, so the job is cancelled when the ViewModel is cleared; unlike
        // deleteCard and addCard, it does not set loading first.
        viewModelScope.launch { setDefaultCard(this@CreditCardManageViewModel, card) }
    }

    /** Deletes the card with the grant of the passcode screen. */
    fun deleteCard(cardId: String, grant: String) {
        // Set before launching so the indicator is already on when the coroutine starts.
        loading.value = true
        viewModelScope.launch { CreditCardDeleteCoroutine(this@CreditCardManageViewModel, cardId, grant).invoke() }
    }

    /** Asks for the page of the card provider to add a card through; the URL arrives in resultCode. */
    fun addCard(provider: String) {
        loading.value = true
        // The provider goes into CardEntryFetchJob's cardId parameter, which it passes as the last
        // argument of RedirectUrlCoroutine.
        viewModelScope.launch { CardEntryFetchJob(this@CreditCardManageViewModel, provider).invoke() }
    }

    fun loadCreditCards() {
        loading.value = true
        viewModelScope.launch {
            val result = repo.getPaymentMethods(
                accessToken,
                user.uuid,
                PayType.CreditCard.name,
                "transaction"
            )
            handleCreditCardResult(result, SystemErrorMapper) {
                // mapNotNull drops entries whose payType is not CreditCard and entries whose
                // payTypeData is not CreditCardPayTypeData.
                creditCards.value = it.data.mapNotNull { paymentMethodData ->
                    val payType = PayType.from(paymentMethodData.payType)
                    if (payType == PayType.CreditCard) {
                        val creditCardPayTypeData = paymentMethodData.payTypeData as? CreditCardPayTypeData
                        creditCardPayTypeData?.run {
                            // Example: firstSix "123456" becomes "123456**", which gives
                            // ["1234","56**"], and lastFour "7890" becomes "****7890", which gives
                            // ["****","7890"]. The result is four groups of four.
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
