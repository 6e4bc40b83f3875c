package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMethodData
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResultFallback

/**
 * WalletRepository.getPaymentMethods 中执行的请求：把五个参数交给 service 的 getPaymentMethods。
 */
class PaymentMethodsFetch(
    val repository: WalletRepo,
    val label: String,
    val userId: String,
    val token: String,
    val region: String,
    val cardType: String?
) {
    /**
     * Each call issues a fresh service request; nothing is cached, and cardType may be null and is
     * passed through as is.
     */
    suspend operator fun invoke() =
        repository.apiClient.api.listPaymentMethods(label, userId, token, region, cardType)
}

/**
 * Lists the user's payment methods of every pay type that can pay in that scope ("transaction"),
 * for the given amount (left out when null).
 */
internal suspend fun WalletRepo.getTransactionMethods(
    accessToken: String,
    userId: String,
    data: String,
    id: String?
): WalletResult<PaymentMethodData> =
    requestResultFallback<PaymentMethodData, PaymentMethodData> {
        apiClient.api.listPaymentMethods(accessToken, userId, null, data, id)
    }

/**
 * Lists the user's payment methods of one pay type for the given scope; without an amount the
 * query leaves it out.
 */
internal suspend fun WalletRepo.getPaymentMethods(
    accessToken: String,
    userId: String,
    type: String,
    by: String,
    amount: String? = null
): WalletResult<PaymentMethodData> =
    requestResultFallback<PaymentMethodData, PaymentMethodData> {
        PaymentMethodsFetch(this, accessToken, userId, type, by, amount)()
    }
