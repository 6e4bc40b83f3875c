package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PaymentMethodDetailCoroutine
import app.wallet.ui.PayTypeItem
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo

/**
 * Loads instalment options for one credit card and republishes the pay type list with them
 * attached.
 */
class InstalmentsLoader(
    private val viewModel: ConfirmToPayViewModel,
    private val payType: CreditCardTransaction,
    private val cardBin: String,
    private val items: List<PayTypeItem>,
    private val autoSelect: Boolean,
    ) {

    suspend fun load() {
        // Loading is cleared in onFinished, so the spinner ends on success and on both error
        // paths.
        viewModel.loadingLiveData.value = true
        val result = requestResultFallback(
            PaymentMethodDetailCoroutine(
                viewModel.repo, viewModel.accessToken, viewModel.user.uuid, payType.uuid, cardBin
            ))

        // Server error codes match WalletUiModel names ignoring case; only NotFound maps to
        // MethodNotFound, every other code is fatal.
        viewModel.handleResult(
            result,
            onErrorCode = { errorInfo ->
                // Unknown server codes fall back to SystemError
                val walletErrorCode = errorInfo.info.body.code
                val walletUiModel =
                    WalletUiModel.values().firstOrNull { it.name.equals(walletErrorCode, true) } ?: WalletUiModel.SystemError
                val errorType = when (walletUiModel) {
                    // NotFound is the only code treated as a missing payment method rather than a
                    // system failure.
                    WalletUiModel.NotFound ->
                        ErrorType2.MethodNotFound
                    else ->
                        ErrorType2.SystemFatalError
                }
                viewModel.stateLiveData.value = WalletErrorInfo(errorType, errorInfo.walletErrorCode)
            },
            onError = {
                viewModel.stateLiveData.value = WalletErrorInfo(ErrorType2.SystemFatalError, it.walletErrorCode)
            },
            onFinished = {
               viewModel.loadingLiveData.value = false
            },
        ) { walletDetail ->
            // Only the selected credit card gets the loaded instalments
            val updatedItems = items.map { item ->
                if (item == payType && item is CreditCardTransaction) {
                    // The card is marked unselected and the first instalment is preselected; null
                    // instalments leave selectInstalment null.
                    item.copy(
                        isSelected = false,
                        instalments = walletDetail.instalments,
                        selectInstalment = walletDetail.instalments?.firstOrNull()
                    )
                } else {
                    // Items other than this card pass through unchanged, so their selection state
                    // is kept.
                    item
                }
            }

            // autoSelect is passed along so observers can decide whether to pick the updated card
            // themselves.
            viewModel.recommendationsLiveData.value = TransactionPaymentMethod(autoSelect, updatedItems)
        }
    }
}
