/*
 * Captures the arguments for a set-default-payment-method call and makes that call on invoke,
 * passing billingInfo as the request's payType; because invoke suspends, it must be called from a
 * coroutine.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest

class SetDefaultMethodContinuation(
    private val repo: WalletRepo,
    private val customerId: String,
    private val methodType: String,
    private val paymentToken: String,
    private val billingInfo: String,
) {
    suspend operator fun invoke() =
        repo.apiClient.api.setDefaultPaymentMethod(
            customerId,
            methodType,
            paymentToken,
            PayTypeRequest(payType = billingInfo),
        )
}
