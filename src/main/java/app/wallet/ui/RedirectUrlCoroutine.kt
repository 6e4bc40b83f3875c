package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.PaymentData
import com.garravio.sdk.wallet.PaymentResponse
import retrofit2.Response

class RedirectUrlCoroutine(
    private val repository: WalletRepo,
    private val accessToken: String,
    private val uuid: String,
    private val payType: String,
    private val provider: String,
) : suspend () -> Response<PaymentResponse> {
    /**
     * Adds a payment method of the entry's pay type through the given card provider; the response
     * carries the URL of the provider's page.
     */
    override suspend fun invoke(): Response<PaymentResponse> {
        return repository.apiClient.api.addPaymentMethod(
            accessToken,
            uuid,
            PaymentData(
                payType,
                card = CreditCardPaymentData(provider = provider),
            ),
        )
    }
}
