package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.PaymentData

class RedirectUrlCoroutine(
    private val repository: WalletRepo,
    private val walletId: String,
    private val merchantId: String,
    private val token: String,
    private val returnPath: String,
) {
    /**
     * Sends the token with returnPath as the card provider; the raw API result is returned
     * untyped.
     */
    suspend operator fun invoke(): Any? {
        return repository.apiClient.api.addPaymentMethod(
            walletId,
            merchantId,
            PaymentData(
                token,
                card = CreditCardPaymentData(provider = returnPath),
            ),
        )
    }
}
