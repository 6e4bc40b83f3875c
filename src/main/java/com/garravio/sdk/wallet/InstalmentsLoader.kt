/*
 * Loads instalment options for one credit card pay type and publishes them through the
 * PasscodeViewModel's live data. load sets the loading flag, then requests the payment method
 * detail using the user, pay type and card BIN. handleResult then routes the outcome: errors go to
 * stateLiveData and success goes to recommendationsLiveData. onFinally clears the loading flag
 * either way. Because load writes LiveData values directly, it must run in a coroutine on the main
 * thread.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PaymentMethodDetailCoroutine
import app.wallet.ui.PayTypeItem
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo

class InstalmentsLoader(
    private val viewModel: PasscodeViewModel,
    private val payType: CreditCardTransaction,
    private val cardBin: String,
    private val items: List<PayTypeItem>,
    private val autoSelect: Boolean,
    ) {

    suspend fun load() {
        viewModel.loadingLiveData.value = true
        val result = requestResultFallback<PaymentMethodDetail, PaymentMethodDetail>(
            PaymentMethodDetailCoroutine(
                viewModel.repo, viewModel.accessToken, viewModel.user.uuid, payType.uuid, cardBin
            ))

        // Only the server code NotFound (matched ignoring case) maps to MethodNotFound, every other
        // code is fatal.
        viewModel.handleResult(
            result,
            onFailure = { errorInfo ->
                val walletErrorCode = errorInfo.info.body.errorCode
                val errorType = if (walletErrorCode.equals("NotFound", ignoreCase = true)) {
                    ConfirmToPayErrorType.MethodNotFound
                } else {
                    ConfirmToPayErrorType.SystemFatalError
                }
                viewModel.stateLiveData.value = WalletErrorInfo(errorType, errorInfo.walletErrorCode)
            },
            onException = {
                viewModel.stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, it.walletErrorCode)
            },
            onFinally = {
               viewModel.loadingLiveData.value = false
            },
        ) { walletDetail ->
            // Only the selected credit card gets the loaded instalments
            val updatedItems = items.map { item ->
                if (item == payType && item is CreditCardTransaction) {
                    // The matching card is deselected and given the loaded instalments, with the
                    // first one preselected. A null or empty instalment list leaves
                    // selectInstalment null.
                    item.copy(
                        isSelected = false,
                        instalments = walletDetail.instalments,
                        selectInstalment = walletDetail.instalments?.firstOrNull()
                    )
                } else {
                    item
                }
            }

            // autoSelect is passed through unchanged with the rebuilt list.
            viewModel.recommendationsLiveData.value = TransactionPaymentMethod(autoSelect, updatedItems)
        }
    }
}
