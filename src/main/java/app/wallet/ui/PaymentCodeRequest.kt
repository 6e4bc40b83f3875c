/*
 * Each invocation asks the wallet API to create a payment code for one user and merchant.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.TransactionData
import retrofit2.Response

class PaymentCodeRequest(
    val repo: WalletRepo,
    val uuid: String,
    val accessToken: String,
    val merchantId: String,
    val errorMessage: String,
    val countryCode: String,
) : suspend () -> Response<TransactionData> {
    override suspend fun invoke(): Response<TransactionData> =
        repo.apiClient.api.createPaymentCode(
            uuid,
            accessToken,
            merchantId,
            com.garravio.sdk.wallet.PaymentCodeRequest(errorMessage, GrantCode(countryCode))
        )
}
