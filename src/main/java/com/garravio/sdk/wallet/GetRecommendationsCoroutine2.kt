/*
 * Fetches deposit recommendations for the user of a StoredValueViewModel and applies them. The
 * request goes through requestResultFallback, and the callbacks given to vm.handleResult act on
 * the outcome. The error callbacks publish a WalletErrorInfo to vm.errorInfo, and one callback
 * clears vm.loading. The last callback may switch the state's transaction type to the recommended
 * channel, then loads payment methods.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.data.paytype.TransactionType
import core.PaymentPageType
import app.wallet.ui.RecommendationsFetchJob
import app.wallet.ui.WalletErrorInfo

suspend fun GetRecommendationsCoroutine2(entry: Boolean, vm: StoredValueViewModel) {
    // entry picks the online payment page, and the enum name is passed to the job as a string.
    val pageType = (if (entry) PaymentPageType.OnlinePaymentPage else PaymentPageType.Default)

    val recommendationsResult = requestResultFallback<RecommendationsData, RecommendationsData>(
        RecommendationsFetchJob(vm.repo, vm.accessToken, vm.user.uuid, "deposit", pageType.name)
    )

    vm.handleResult(recommendationsResult,
        { errorData ->
            val wallet_code = ServerErrorCode.fromCode(errorData.info.body.errorCode)
            // Only TransactionTypeUnsupported is a temporary error; every other code, including
            // unknown ones, is fatal.
            val cat = when (wallet_code) {
                ServerErrorCode.TransactionTypeUnsupported -> ErrorCategory.SystemTempError
                else -> ErrorCategory.SystemFatalError
            }
            vm.errorInfo.value = WalletErrorInfo(cat, errorData.walletErrorCode)
        }, {
            vm.errorInfo.value =
                WalletErrorInfo(ErrorCategory.SystemFatalError, it.walletErrorCode)
        },
        {}, { vm.loading.value = false },
        { recommendations: RecommendationsData ->

            val existingState = (vm.stateLive.value
                ?: vm.defaultState)

            // A recommendation that is not a DepositRecommendation yields null, so no type matches
            // and the state keeps its type.
            val channelString =
                ((recommendations.data as? DepositRecommendation)?.depositChannel)

            // The channel is matched to enum names ignoring case, so "online" or "ONLINE" both
            // find TransactionType.Online.
            val paymentMode = TransactionType.values().find {
                it.name.equals(channelString, ignoreCase = true)  }


            if (paymentMode != null){
                val newState = existingState.copy(type = paymentMode)
                vm.stateLive.value = newState
                // Online mode also loads credit card methods, in addition to the stored value
                // request below.
                if (paymentMode == TransactionType.Online){
                    vm.getPaymentMethods(PayType.CreditCard)
                }

            }
            val type = PayType.StoredValue


            // Stored value methods are requested on every success, whether a channel matched or
            // not.
            vm.getPaymentMethods(type)


        })
}
