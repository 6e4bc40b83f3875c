package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.BaseStoredValueViewModel
import app.wallet.ui.DomainConfig
import kotlinx.coroutines.launch

class IntentHandler(private val receiver: BaseStoredValueViewModel): (AddCardEntry) -> Unit {
    override fun invoke(entry: AddCardEntry) {
        // The default provider needs no request: the card page URL is built straight from the
        // repository base URL.
        if (entry.provider == "Default") {
            receiver.messageLiveData2.value = DomainConfig(receiver.repository.baseUrl).baseUrl + "wallet/credit-card"
        } else {
            // Loading stays on after success, since the redirect URL is expected to move the user
            // away.
            receiver.loadingLiveData.value = true
            receiver.viewModelScope.launch {
                val result = receiver.repository.getCreditCard(entry)
                if (result is Result.WalletSuccess) {
                    receiver.messageLiveData2.value = result.data.redirectUrl
                } else if (result is Result.WalletError) {
                    receiver.loadingLiveData.value = false
                    // Server errors show the server's message; network errors post only the wallet
                    // error code.
                    receiver.messageLiveData.value = result.error.body.message
                } else if (result is Result.WalletNetworkError) {
                    receiver.loadingLiveData.value = false
                    receiver.errorLiveData.value = result.walletErrorCode
                }
            }
        }
    }
}
