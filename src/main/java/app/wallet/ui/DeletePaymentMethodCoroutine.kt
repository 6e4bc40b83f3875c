package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.GrantRequest

class DeletePaymentMethodCoroutine(
    val repository: WalletRepo,
    val uuid: String,
    val token: String,
    val pin: String,
    val secret: String,
) {
    /**
     * Every call sends a new request. The secret is wrapped as the grant, and the pin is passed
     * alongside the token.
     */
    suspend operator fun invoke() =
        repository.apiClient.api.deletePaymentMethod(
            paymentMethodId = uuid,
            auth = token,
            pin = pin,
            grantType = GrantRequest(GrantCode(secret)),
        )
}
