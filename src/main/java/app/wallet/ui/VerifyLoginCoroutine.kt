/*
 * Submits a login verification code with its token and returns the Retrofit response as it is.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.VerifyCode
import retrofit2.Response

internal class VerifyLoginCoroutine(
    private val repo: WalletRepo,
    private val code: String,
    private val token: String,
) : suspend () -> Response<MultipassData> {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(): Response<MultipassData> {
        // The response is returned without checks, so callers must inspect its status themselves.
        return repo.apiClient.api.submitLoginIntent(token, VerifyCode(code))
    }
}
