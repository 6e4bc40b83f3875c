package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.GrantRequest
import retrofit2.Response

class DeletePaymentMethodCoroutine(
    val repository: WalletRepo,
    val accessToken: String,
    val userUuid: String,
    val methodId: String,
    val grant: String,
) : suspend () -> Response<Unit> {
    /**
     * Every call sends a new request; voiding a payment method needs the passcode grant in the
     * body.
     */
    override suspend operator fun invoke(): Response<Unit> =
        repository.apiClient.api.voidPaymentMethod(
            accessToken,
            userUuid,
            methodId,
            GrantRequest(GrantCode(grant)),
        )
}
