/*
 * Captures the arguments for one payment-method lookup so the call can be passed around as a
 * suspend function; each invoke sends a new getPaymentMethod request through the repo's API client
 * and returns the Retrofit Response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMethodDetail
import retrofit2.Response

class PaymentMethodDetailCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val methodId: String,
    private val amount: String) : suspend () -> Response<PaymentMethodDetail> {

    override suspend operator fun invoke(): Response<PaymentMethodDetail> = repo.apiClient.api.getPaymentMethod(
        accessToken, userId, methodId, amount)
}
