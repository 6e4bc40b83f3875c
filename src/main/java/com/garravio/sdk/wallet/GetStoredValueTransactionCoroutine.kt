/*
 * Queries one stored-value transaction by its type and id, then maps the returned status onto the
 * view model's state. run optionally raises the loading flag, wraps the fetch in
 * requestResultFallback and hands the result to viewModel.handleResult, where both failure
 * callbacks report a SystemFatalError and onFinally clears loading. On success,
 * onTransactionResult formats the amount, balance and finish time, then chooses between error
 * info, an Idle or Success state, or one delayed follow-up query.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.CodeFormat
import app.wallet.ui.ErrorData
import app.wallet.ui.fetchTransactions
import app.wallet.ui.WalletErrorInfo
import com.garravio.sdk.wallet.data.paytype.TransactionType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class GetStoredValueTransactionCoroutine(
    private val viewModel: StoredValueViewModel,
    private val transactionType: CodeFormat,
    private val transactionId: String,
    private val showLoading: Boolean,
    private val showResult: Boolean,
) {
    suspend fun run() {
        // Loading is raised only on request, while the onFinally callback below sets it back to
        // false whether or not it was raised.
        if (showLoading) {
            viewModel.loading.value = true
        }

        val result = requestResultFallback<TransactionResponse, TransactionResponse> {
            fetchTransactions(
                viewModel.repo,
                viewModel.accessToken,
                viewModel.user.uuid,
                transactionType.name,
                transactionId
            )
        }
        // Both failure callbacks record a SystemFatalError carrying the info's walletErrorCode;
        // the first one also reads the errorCode from the ErrorData body first.
        viewModel.handleResult(
            result, { info ->
                val code = (info.info as ErrorData).body.errorCode
                val e = ErrorCode.from(code)
                viewModel.errorInfo.value =
                    WalletErrorInfo(ErrorCategory.SystemFatalError, info.walletErrorCode)
            }, { info ->
                viewModel.errorInfo.value =
                    WalletErrorInfo(ErrorCategory.SystemFatalError, info.walletErrorCode)
            }, onFinally = {
                viewModel.loading.value = false
            }, onSuccess = ::onTransactionResult
        )
    }

    private suspend fun onTransactionResult(
        transactionData: TransactionResponse
    ) {
        // One formatter, built from the response currency, serves both the amount and the balance,
        // so they render in the same currency.
        val currencyFormatter = Currency.from(transactionData.currency)
        // A null finishedAt or a null parse result leaves transactionTime null; otherwise it is
        // rendered with a fixed year/month/day and 24-hour pattern under Locale.ROOT, so the
        // output does not vary with the device locale.
        val transactionTime = transactionData.finishedAt?.parseIsoDateTime()
            ?.let {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
            }
        val amountStr = transactionData.amount.formatAmount(currencyFormatter)
        // A balance exists only when payTypeData is a StoredValuePayTypeData with a non-null
        // balance; otherwise balanceStr stays null and the Success state gets an empty string.
        val storedValuePayTypeData = transactionData.payTypeData as? StoredValuePayTypeData
        val balanceStr =
            storedValuePayTypeData?.balance?.let { b ->
                b.formatAmount(currencyFormatter)
            }
        val payType = TransactionType.from(transactionData.channel)
        when (TransactionStatus.from(transactionData.status)) {
            null -> {
                // For lookups by anything other than WalletTransactionId, the unknown, Pending and
                // PaymentSuccessful statuses return silently and leave uiState unchanged.
                if (transactionType != CodeFormat.WalletTransactionId) {
                    return
                }

                viewModel.errorInfo.value = WalletErrorInfo(
                    ErrorCategory.SystemFatalError,
                    WalletErrorCode.TransactionStatusCode.OnlineStoredTransactionStatusUnrecognizable
                )
            }

            TransactionStatus.Pending -> {
                if (transactionType != CodeFormat.WalletTransactionId) {
                    return
                }

                viewModel.errorInfo.value = WalletErrorInfo(
                    ErrorCategory.SystemFatalError,
                    WalletErrorCode.TransactionStatusCode.OnlineStoredValuePending
                )
            }

            // Failed and cancelled transactions return to Idle after loading and selection are
            // reset, without setting any error info.
            TransactionStatus.Fail, TransactionStatus.Cancel -> {
                viewModel.resetLoading()
                viewModel.resetSelection()
                viewModel.uiState.value = StoredValueResultState.Idle
            }

            TransactionStatus.Success -> {
                viewModel.resetLoading()
                viewModel.resetSelection()
                viewModel.uiState.value = StoredValueResultState.Success(
                    balanceStr ?: "",
                    amountStr,
                    payType,
                    transactionData.transactionTypeData,
                    transactionTime
                )
            }

            TransactionStatus.PaymentSuccessful -> {
                if (transactionType != CodeFormat.WalletTransactionId) {
                    return
                }

                if (!showResult) {
                    // query once more after a short pause, this time reporting the outcome
                    delay(1500)
                    // The follow-up query runs in viewModelScope with showResult set to true, so
                    // if it sees PaymentSuccessful again it reports OnlineStoredValueRetried
                    // instead of retrying, which caps the follow-ups at one.
                    viewModel.viewModelScope.launch {
                        GetStoredValueTransactionCoroutine(
                            viewModel,
                            transactionType,
                            transactionId,
                            showLoading,
                            true
                        ).run()
                    }
                } else {
                    viewModel.errorInfo.value =
                        WalletErrorInfo(
                            ErrorCategory.SystemFatalError,
                            WalletErrorCode.TransactionStatusCode.OnlineStoredValueRetried
                        )
                }            }
        }
    }
}
