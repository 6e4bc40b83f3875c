package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import walletcore.NoSuccess2
import app.wallet.ui.TransactionFetcher
import app.wallet.ui.WalletErrorInfo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Loads one wallet transaction by id and maps its status to a payment result state shown by the
 * view model.
 */
class GetTransactionCoroutine(
    private val viewModel: BrivaNorViewModelV3,
    private val transactionId: String,
) {
    suspend fun run() {
        // The spinner is set before the request and cleared only in onFinally, so it ends on
        // success and on both error paths.
        viewModel.loadingLiveData.value = true
        val result =
            requestResultFallback(
                TransactionFetcher(
                    viewModel.repo,
                    viewModel.accessToken,
                    viewModel.user.id,
                    "WalletTransactionId",
                    transactionId,
                    null,
                ),
            )
        viewModel.handleResult(result, { error ->
            val data = error.info as NoSuccess2
            val backErrorCode = ErrorCode.from(data.body.code)
            viewModel.stateLiveData.value =
                WalletErrorInfo(ErrorType2.SystemFatalError, error.walletErrorCode)
        }, { error ->
            viewModel.stateLiveData.value =
                WalletErrorInfo(ErrorType2.SystemFatalError, error.walletErrorCode)
        }, onFinally = {
            viewModel.loadingLiveData.value = false
        }) { data ->
            val currency = Currency.from(data.currency)
            // Falls back to PayType.CreditCard below when recommendations are not loaded or no
            // method is marked default.
            val defaultPayType =
                viewModel.recommendationsLiveData.value
                    ?.methods
                    ?.firstOrNull { it.isDefault() }
            // Null when finishedAt is absent or cannot be parsed; Locale.ROOT keeps digits and
            // separators the same on every device locale.
            val dateStr =
                data.finishedAt
                    ?.let { dateStr -> parseIsoDateTime(dateStr)?.let { date -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date) } }

            val code = viewModel.pendingCode

            val status = TransactionStatus.fromValue(data.status)

            // Any status other than Success, Cancel or Fail, including an unrecognised one,
            // becomes PaymentError.
            viewModel.errorLiveData.value =
                when (status) {
                    TransactionStatus.Success -> {
                        PaymentResultState.PaymentSuccess(
                            data.amount.formatAmount(currency),
                            data.amount.formatAmount(currency),
                            payType = defaultPayType?.getPayType() ?: PayType.CreditCard,
                            payTypeData = data.payTypeData,
                            date = dateStr,
                            bizCode = code,
                        )
                    }

                    // A cancelled transaction is reported to the user as a timeout.
                    TransactionStatus.Cancel -> {
                        PaymentResultState.PaymentTimeout(code)
                    }

                    TransactionStatus.Fail -> {
                        PaymentResultState.PaymentFail(code)
                    }

                    else -> {
                        PaymentResultState.PaymentError(code)
                    }
                }
        }
    }
}
