/*
 * Reacts to the user picking an add-card entry by producing a URL in messageLiveData2. The
 * "Default" provider gets a fixed wallet page under the repo's base URL. Any other provider
 * fetches a redirect URL from the server, and failures are reported through messageLiveData or
 * errorLiveData.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.DomainConfig
import app.wallet.ui.RedirectUrlCoroutine
import app.wallet.ui.StoredValueStateHolder
import kotlinx.coroutines.launch

class IntentHandler(private val receiver: StoredValueStateHolder): (AddCardEntry) -> Unit {
    override fun invoke(entry: AddCardEntry) {
        // Compared exactly and case-sensitively.
        if (entry.provider == "Default") {
            receiver.messageLiveData2.value = DomainConfig(receiver.repo.baseUrl).baseUrl + "wallet/credit-card"
        } else {
            receiver.loadingLiveData.value = true
            receiver.viewModelScope.launch {
                val result = requestResultFallback<PaymentResponse, PaymentResponse>(
                    RedirectUrlCoroutine(receiver.repo, receiver.accessToken, receiver.user.uuid, entry.payType, entry.provider)
                )
                // Only the failure and exception branches clear loadingLiveData; success leaves it
                // set.
                if (result is WalletResult.SuccessResult) {
                    receiver.messageLiveData2.value = result.data.redirectUrl
                } else if (result is WalletResult.FailResult) {
                    receiver.loadingLiveData.value = false
                    receiver.messageLiveData.value = result.errorData.info.body.message
                } else if (result is WalletResult.ErrorResult) {
                    receiver.loadingLiveData.value = false
                    receiver.errorLiveData.value = result.exception.walletErrorCode
                }
            }
        }
    }
}
