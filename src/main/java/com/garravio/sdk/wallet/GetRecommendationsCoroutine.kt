package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.RecommendationsFetchJob
import app.wallet.ui.WalletErrorInfo

/**
 * Fetches a payment recommendation and, on success, starts a payment with the recommended pay
 * type; nothing is requested when the type is absent or unrecognised.
 */
private suspend fun PayOfflineViewModel.getRecommendations() {
    handleResult(
        requestResultFallback(
            RecommendationsFetchJob(
                repository = repository,
                accessToken = accessToken,
                uuid = user.uuid,
                transactionType = "payment"
            )
        ),
        failResultHandler = { errorData ->
            errorEvent.value = when (ErrorCode.from(errorData.info.body.statusCode)) {
                // An unsupported transaction type is reported as a temporary error; every other
                // failure status is treated as fatal.
                ErrorCode.TransactionTypeUnsupported -> WalletErrorInfo(ErrorType.SystemTempError, errorData.walletErrorCode)
                else -> WalletErrorInfo(ErrorType.SystemFatalError, errorData.walletErrorCode)
            }
        },
        errorResultHandler = { errorData ->
            errorEvent.value = WalletErrorInfo(ErrorType.SystemFatalError, errorData.walletErrorCode)
        },
        finallyHandler = { isLoading.value = false },
        successResultHandler = {
            isLoading.value = false
            PayType.from((it.data as? PaymentRecommendation)?.payType)?.let { payType ->
                requestPayment(payType)
            }
        }
    )
}
