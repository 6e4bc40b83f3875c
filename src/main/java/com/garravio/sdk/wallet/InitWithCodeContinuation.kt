/*
 * Fetches a pending payment by code and turns the reply into UI state, raising the loading flag
 * before the request and clearing it in onFinally. Failed and offline results both post a
 * SystemFatalError carrying the result's wallet error code. On success the expiry is formatted, a
 * PendingPaymentData is built, and the status string picks the posted outcome. Only a Pending
 * payment whose expiry is still ahead goes on to load transaction methods, launched in
 * viewModelScope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.ErrorData
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.WalletErrorInfo
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun PasscodeViewModel.loadPendingPayment(code: String) {
    loadingLiveData.value = true
    handleResult(
        requestResultFallback<PendingPayment, PendingPayment> { repo.apiClient.api.getPendingPayments(code) },
        { failedResult ->
            val info: ErrorData = failedResult.info
            val responseCode = info.body.errorCode
            // The code is resolved, but every failure is reported as SystemFatalError
            val errorCode = ErrorCategory.entries.firstOrNull {
                responseCode.equals(it.name, ignoreCase = true)
            } ?: ErrorCategory.SystemError
            stateLiveData.value =
                WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, failedResult.walletErrorCode)
        },
        { offlineResult ->
            stateLiveData.value =
                WalletErrorInfo(ConfirmToPayErrorType.SystemFatalError, offlineResult.walletErrorCode)
        },
        onFinally = {
            loadingLiveData.value = false
        },
    ) { payResponse ->
        val endTime = payResponse.expiredAt.parseIsoDateTime()
        val currency = Currency.from(payResponse.currency)

        // The format uses Locale.ROOT and the default time zone; if expiredAt cannot be parsed,
        // the raw string is shown instead.
        val endDateStr = endTime?.let {
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
        } ?: payResponse.expiredAt

        // An unparsable expiry yields 0, so the time checks below treat such a payment as already
        // expired.
        val endTimeMillis = endTime?.time ?: 0L

        val data =
            PendingPaymentData(
                endDateStr,
                endTimeMillis,
                currency,
                payResponse.amount,
                payResponse.tradeId,
                payResponse.status,
                payResponse.redirectUrl,
            )
        // Matching is exact and case-sensitive, unlike the error-code lookup; an unknown status
        // yields null and falls to the else branch.
        val paymentStatus =
            TransactionStatus.entries.firstOrNull { it.name == payResponse.status }
        when (paymentStatus) {
            TransactionStatus.Pending -> {
                // The timer data is posted before the expiry check, so it is set even when the
                // payment has already timed out.
                timerLiveData.value = data
                if (endTimeMillis < System.currentTimeMillis()) {
                    stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.PendingStatusTimeout, null)
                } else {
                    viewModelScope.launch {
                        getTransactionMethods(payResponse.amount)
                    }
                }
            }

            TransactionStatus.Success -> {
                stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.PendingStatusSuccess, null)
            }

            // A cancelled payment is reported with the same timeout state as an expired one.
            TransactionStatus.Cancel -> {
                stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.PendingStatusTimeout, null)
            }

            else -> {
                // For any other or unknown status, a past expiry reports a timeout and a future
                // one reports a failure.
                if (endTimeMillis < System.currentTimeMillis()) {
                    stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.PendingStatusTimeout, null)
                } else {
                    stateLiveData.value = WalletErrorInfo(ConfirmToPayErrorType.PendingStatusFail, null)
                }
            }
        }
    }
}
