package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import core.PaymentPageType
import app.wallet.ui.RecommendationsFetchJob
import app.wallet.ui.WalletErrorInfo

/**
 * An entry call asks for recommendations for the online payment page; otherwise the default page.
 */
suspend fun GetRecommendationsCoroutine2(entry: Boolean, vm: StoredValueViewModel) {
    val pageType = (if (entry) PaymentPageType.OnlinePaymentPage else PaymentPageType.Default)

    val recommendationsResult = requestResultFallback(
        RecommendationsFetchJob(vm.repo, vm.accessToken, vm.user.uuid, "deposit", pageType.name)
    )

    vm.handleResult(recommendationsResult,
        { errorData ->
            val wallet_code = ServerErrorCode.fromCode(errorData.info.body.errorCode)
            // Only an unsupported transaction type counts as temporary; every other server code is
            // fatal.
            val cat = when (wallet_code) {
                ServerErrorCode.TransactionTypeUnsupported -> ErrorCategory.SystemTempError
                else -> ErrorCategory.SystemFatalError
            }
            vm.errorLiveData.value = WalletErrorInfo(cat, errorData.walletErrorCode)
        }, {
            // Failures without a server body are always fatal.
            vm.errorLiveData.value =
                WalletErrorInfo(ErrorCategory.SystemFatalError, it.walletErrorCode)
        },
        null, { vm.loadingLiveData.value = false },
        { recommendations: DepositRecommendationResponse ->

            val existingState = (vm.storedValueStateLive.value
                ?: vm.defaultStoredValueState)!!

            val channelString =
                ((recommendations.data as? DepositRecommendation)?.depositChannel)

            // The channel name is matched case-insensitively; an unknown or missing channel leaves
            // the state unchanged.
            val paymentMode = PaymentMode.values().find {
                it.name.equals(channelString, ignoreCase = true)  }


            if (paymentMode != null){
                val newState = existingState.copy(type = paymentMode)
                vm.storedValueStateLive.value = newState
                // Online mode selects credit card first, but StoredValue is selected right after
                // in every success case.
                if (paymentMode == PaymentMode.Online){
                    vm.selectPayType(PayType.CreditCard)
                }

            }
            val type = PayType.StoredValue


            vm.selectPayType(type)


        })
}
