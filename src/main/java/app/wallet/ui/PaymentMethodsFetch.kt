package app.wallet.ui

/**
 * WalletRepository.getPaymentMethods 中执行的请求：把五个参数交给 service 的 getPaymentMethods。
 */
class PaymentMethodsFetch(
    val repository: WalletRepository,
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
        repository.apiProvider.service().getPaymentMethods(label, userId, token, region, cardType)
}
