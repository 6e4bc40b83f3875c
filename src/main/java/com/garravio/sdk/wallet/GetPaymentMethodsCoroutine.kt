/*
 * Loads the user's payment methods of one PayType and folds them into the PayOfflineViewModel
 * state. invoke queries the repository and passes the result to handleResult with four callbacks.
 * Two of them post a WalletErrorInfo on errorEvent, one clears the loading flag, and one rebuilds
 * the stored-value or credit-card list. That mapper then picks the current card index and calls
 * confirmSelection. Other pay types leave the state unchanged but still reach confirmSelection.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineCreditCard
import app.wallet.ui.ErrorData
import app.wallet.ui.PayOfflineError
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueIdConnection
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.getPaymentMethods
import com.garravio.sdk.wallet.data.paytype.PayType

class GetPaymentMethodsCoroutine(
    private val viewModel: PayOfflineViewModel,
    private val paymentType: PayType,
    private val preferredItemId: Int?
) {

    suspend fun invoke() {
        // type is sent as the enum name, so PayType.CreditCard goes out as "CreditCard", and by is
        // always "transaction".
        val result = viewModel.repository.getPaymentMethods(
            accessToken = viewModel.accessToken,
            userId = viewModel.user.uuid,
            type = paymentType.name,
            by = "transaction"
        )
        viewModel.handleResult(
            result,
            onFailure = GetPaymentMethodsErrorHandler(viewModel),
            onException = GetPaymentMethodsFailureHandler(viewModel),
            onFinally = GetPaymentMethodsLoadingReset(viewModel),
            onSuccess = GetPaymentMethodsResultMapper(viewModel, paymentType, preferredItemId)
        )
    }

    class GetPaymentMethodsErrorHandler(
        private val viewModel: PayOfflineViewModel
    ) : (WalletErrorInfo<*>) -> Unit {
        override fun invoke(errorData: WalletErrorInfo<*>) {
            // Only the errorCode in the ErrorData body is inspected; walletErrorCode is passed
            // through unchanged.
            val statusCode = (errorData.info as ErrorData).body.errorCode
            // Matching ignores case, so "accountwrong" still selects AccountWrong.
            val code = PayOfflineError.values().firstOrNull { it.name.equals(statusCode, ignoreCase = true) }
            // An unusable method is a method error; any other code is a fatal system error.
            val errorType = if (code == PayOfflineError.AccountWrong) ErrorType.MethodError else ErrorType.SystemFatalError
            viewModel.errorEvent.value = WalletErrorInfo(errorType, errorData.walletErrorCode)
        }
    }

    class GetPaymentMethodsFailureHandler(
        private val viewModel: PayOfflineViewModel
    ) : (WalletErrorInfo<*>) -> Unit {
        override fun invoke(errorInfo: WalletErrorInfo<*>) {
            // Unlike the failure handler, this one inspects no code: every exception becomes
            // SystemFatalError and keeps the incoming walletErrorCode.
            viewModel.errorEvent.value = WalletErrorInfo(ErrorType.SystemFatalError, errorInfo.walletErrorCode)
        }
    }

    class GetPaymentMethodsLoadingReset(
        private val viewModel: PayOfflineViewModel
    ) : () -> Unit {
        override fun invoke() {
            // This is registered as onFinally. The success mapper also clears the flag at its own
            // start, before it writes the state.
            viewModel.isLoading.value = false
        }
    }

    class GetPaymentMethodsResultMapper(
        private val viewModel: PayOfflineViewModel,
        private val paymentType: PayType,
        private val preferredItemId: Int?
    ) : suspend (PaymentMethodData) -> Unit {
        override suspend fun invoke(paymentMethodData: PaymentMethodData) {
            viewModel.isLoading.value = false
            // Falls back to defaultState when no state has been published yet; the !! throws if
            // defaultState is null as well.
            val currentValue = (viewModel.state.value ?: viewModel.defaultState)!!
            when (paymentType) {
                PayType.StoredValue -> {
                    val stored = ArrayList<StoredCardCode>()
                    paymentMethodData.data.forEach { item ->
                        if (PayType.from(item.payType) == PayType.StoredValue) {
                            // Items whose payTypeData is not StoredValuePayTypeData still become
                            // cards, with empty strings, a zero balance and Currency.from(null).
                            val storedValuePayType = item.payTypeData as? StoredValuePayTypeData
                            stored.add(
                                StoredCardCode(
                                    uuid = item.uuid,
                                    cardNumber = storedValuePayType?.account ?: "",
                                    imageUrl = storedValuePayType?.imageUrl ?: "",
                                    isDefault = item.isDefault,
                                    currency = Currency.from(storedValuePayType?.currency),
                                    amount = storedValuePayType?.balance ?: 0,
                                    title = storedValuePayType?.title ?: "",
                                    // Connections without an id are dropped; an unknown type is a
                                    // membership card.
                                    connections = item.connections.mapNotNull { connection ->
                                        connection.id?.takeIf { it.isNotEmpty() }?.let { id ->
                                            StoredValueIdConnection(
                                                WalletCardType.values().find { it.name.equals(connection.type, ignoreCase = true) }
                                                    ?: WalletCardType.MembershipCard,
                                                id
                                            )
                                        }
                                    }
                                )
                            )
                        }
                    }
                    // fall back to the default card when the requested index is missing or out of range
                    val currentItem = if (preferredItemId == null || preferredItemId !in stored.indices)
                        // Example: with three stored cards, preferredItemId 1 is kept.
                        // preferredItemId 5 is out of range, so the first default card's index is
                        // used instead, or null when no card is default.
                        stored.indexOfFirst { it.isDefault }.takeIf { it >= 0 }
                    else
                        preferredItemId

                    // Only the storedValue section is replaced. If it is currently null it stays
                    // null and the loaded cards are dropped, though type still switches.
                    viewModel._state.value = currentValue.copy(
                        type = paymentType,
                        storedValue = currentValue.storedValue?.copy(
                            cards = stored,
                            currentCardIndex = currentItem
                        )
                    )
                }
                PayType.CreditCard -> {
                    val creditCard = ArrayList<PayOfflineCreditCard>()
                    paymentMethodData.data.forEach {
                        val creditCardPayType = it.payTypeData as? CreditCardPayTypeData
                        // Unlike the stored-value branch, items without CreditCardPayTypeData are
                        // skipped entirely. secondHalf pads lastFour with asterisks to eight
                        // characters and groups them by four, so "1234" becomes "**** 1234".
                        if (PayType.from(it.payType) == PayType.CreditCard && creditCardPayType != null) {
                            creditCard.add(
                                PayOfflineCreditCard(
                                    uuid = it.uuid,
                                    cardType = CardNetwork.from(creditCardPayType.cardBrand),
                                    bank = creditCardPayType.issuer,
                                    isDefault = it.isDefault,
                                    secondHalf = creditCardPayType.lastFour.padStart(
                                        8, '*'
                                    ).chunked(4).joinToString(" "),
                                    hasInstalmentEntry = creditCardPayType.canApplyForInstalmentPlan,
                                    isExpired = it.isExpired
                                )
                            )
                        }
                    }
                    // Credit cards take no preferred index: the first default card is current, or
                    // null when none is default.
                    val currentItem = creditCard.indexOfFirst { it.isDefault }.takeIf { it >= 0 }
                    // As with stored values, a null creditCard section stays null and the built
                    // list is discarded.
                    viewModel._state.value = currentValue.copy(
                        type = paymentType,
                        creditCard = currentValue.creditCard?.copy(
                            cards = creditCard,
                            currentCardIndex = currentItem
                        )
                    )
                }
                else -> {
                }
            }
            viewModel.confirmSelection()
        }
    }
}
