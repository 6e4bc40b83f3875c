/*
 * Loads one transaction by id and turns its outcome into a state for the passcode view model. run
 * raises the loading flag, fetches through requestResultFallback, then hands the result to
 * handleResult. Its failure callbacks post a SystemFatalError state, and its success callback maps
 * the transaction status onto errorLiveData as a PaymentResult. The onFinally callback clears the
 * loading flag again. run is a suspend function, so it must be called from a coroutine.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.ErrorData
import app.wallet.ui.fetchTransactions
import app.wallet.ui.WalletErrorInfo
import java.text.SimpleDateFormat
import java.util.Locale

class GetTransactionCoroutine(
    private val viewModel: PasscodeViewModel,
    private val transactionId: String,
) {
    suspend fun run() {
        // Raised before the fetch and cleared only in the onFinally callback below.
        viewModel.loadingLiveData.value = true
        val result =
            requestResultFallback<TransactionResponse, TransactionResponse> {
                // Looks the transaction up by the WalletTransactionId field, using the current
                // access token and user uuid.
                fetchTransactions(
                    viewModel.repo,
                    viewModel.accessToken,
                    viewModel.user.uuid,
                    "WalletTransactionId",
                    transactionId,
                )
            }
        viewModel.handleResult(result, { error ->
            val data = error.info as ErrorData
            val backErrorCode = ErrorCode.from(data.body.errorCode)
            // Both failure callbacks post the same fatal-error state carrying the error's wallet
            // error code.
            viewModel.stateLiveData.value =
                WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, error.walletErrorCode)
        }, { error ->
            viewModel.stateLiveData.value =
                WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, error.walletErrorCode)
        }, onFinally = {
            viewModel.loadingLiveData.value = false
        }) { data ->
            val currency = Currency.from(data.currency)
            // PayType.CreditCard is used below when no recommendations are loaded or none is
            // flagged default.
            val defaultPayType =
                viewModel.recommendationsLiveData.value
                    ?.methods
                    ?.firstOrNull { it.isDefault() }
            // Null when finishedAt is absent or cannot be parsed; otherwise it is reformatted with
            // Locale.ROOT so the output does not depend on the device locale.
            val dateStr =
                data.finishedAt
                    ?.let { dateStr -> dateStr.parseIsoDateTime()?.let { date -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date) } }

            val code = viewModel.pendingCode

            val status = TransactionStatus.from(data.status)

            // Cancel maps to PaymentTimeout, Fail to PaymentFail and any other status to
            // PaymentError, each carrying pendingCode.
            viewModel.errorLiveData.value =
                when (status) {
                    TransactionStatus.Success -> {
                        // Passes the formatted amount for both amount arguments and pendingCode as
                        // redirectUrl.
                        PaymentResult.PaymentSuccess(
                            data.amount.formatAmount(currency),
                            data.amount.formatAmount(currency),
                            payType = defaultPayType?.getPayType() ?: PayType.CreditCard,
                            payTypeData = data.payTypeData,
                            finishTime = dateStr,
                            redirectUrl = code,
                        )
                    }

                    TransactionStatus.Cancel -> {
                        PaymentResult.PaymentTimeout(code)
                    }

                    TransactionStatus.Fail -> {
                        PaymentResult.PaymentFail(code)
                    }

                    else -> {
                        PaymentResult.PaymentError(code)
                    }
                }
        }
    }
}
