package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode

class PaymentCodeRequest(
    val repo: WalletRepo,
    val uuid: String,
    val accessToken: String,
    val merchantId: String,
    val errorMessage: String,
    val countryCode: String,
) {
    /**
     * Sends the stored fields in a fixed order; the SDK request wraps errorMessage with
     * countryCode, the latter inside a GrantCode.
     */
    suspend operator fun invoke() =
        repo.client.api.createPaymentCode(
            uuid,
            accessToken,
            merchantId,
            com.garravio.sdk.wallet.PaymentCodeRequest(errorMessage, GrantCode(countryCode))
        )
}
