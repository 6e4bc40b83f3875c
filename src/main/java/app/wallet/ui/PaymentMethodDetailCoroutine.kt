package app.wallet.ui

class PaymentMethodDetailCoroutine(
    private val repo: WalletRepo,
    private val userId: String,
    private val methodId: String,
    private val token: String,
    private val region: String) {

    /**
     * Arguments are passed in constructor order; each call issues a fresh request.
     */
    suspend operator fun invoke() = repo.apiClient.api.getPaymentMethodDetail(
        userId, methodId, token, region)
}
