/*
 * Fetches payment recommendations for the current user through RecommendationsFetchJob and routes
 * the outcome. Failures and exceptions set errorEvent. A success whose data is a
 * PaymentRecommendation with a pay type that PayType.from accepts goes on to requestPayment.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.RecommendationsFetchJob
import app.wallet.ui.WalletErrorInfo

internal suspend fun PayOfflineViewModel.getRecommendations() {
    // isLoading is cleared in both onFinally and onSuccess. No payment is requested when the data
    // is not a PaymentRecommendation or when PayType.from returns null.
    handleResult(
        requestResultFallback<RecommendationsData, RecommendationsData>(
            RecommendationsFetchJob(
                repo = repository,
                accessToken = accessToken,
                uuid = user.uuid,
                transactionType = "payment"
            )
        ),
        onFailure = { errorData ->
            errorEvent.value = when (ServerErrorCode.fromCode(errorData.info.body.errorCode)) {
                // Only TransactionTypeUnsupported maps to a temporary error; every other result of
                // fromCode is treated as fatal.
                ServerErrorCode.TransactionTypeUnsupported -> WalletErrorInfo(ErrorType.SystemTempError, errorData.walletErrorCode)
                else -> WalletErrorInfo(ErrorType.SystemFatalError, errorData.walletErrorCode)
            }
        },
        onException = { errorData ->
            errorEvent.value = WalletErrorInfo(ErrorType.SystemFatalError, errorData.walletErrorCode)
        },
        onFinally = { isLoading.value = false },
        onSuccess = {
            isLoading.value = false
            PayType.from((it.data as? PaymentRecommendation)?.payType)?.let { payType ->
                requestPayment(payType)
            }
        }
    )
}
