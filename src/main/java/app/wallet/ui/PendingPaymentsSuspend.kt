/*
 * Fetches pending payments for one wallet id through the repository's API client and returns the
 * raw response.
 */
package app.wallet.ui

class PendingPaymentsSuspend(
    private val repository: WalletRepo,
    private val walletId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val response = repository.apiClient.api.getPendingPayments(walletId)
        return response
    }
}
